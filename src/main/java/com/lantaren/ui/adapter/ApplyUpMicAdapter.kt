/*
 * Lists users waiting to go up to the mic. Each row shows the user's 1-based position, avatar,
 * nickname, formatted id and medals, plus agree and refuse buttons. inflateBinding checks the
 * row's views and builds an ApplyUpMicBinding, and convert fills it from an
 * ApplyUpMicListResponse.User. The button taps are registered on the holder and handled outside
 * this adapter.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding as BindingContract
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.LantaRenUserMedalView
import com.net.retrofit.bean.ApplyUpMicListResponse
import com.lantaren.widgets.LantaRenBaseMsgAvatar
import databinding.ApplyUpMicBinding
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Items are typed as Any? and narrowed in convert, so every entry in the data must be an
 * ApplyUpMicListResponse.User.
 */
class ApplyUpMicAdapter: BaseBindingAdapter<Any?, ViewBinding>() {
    
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: Any?) {
        val viewHolder = helper as ViewBindingHolder<*>
        (item as ApplyUpMicListResponse.User).let {
            val binding = viewHolder.binding as ApplyUpMicBinding
            
            // The position comes from indexOf on the adapter's data. Equal items all show the
            // first match's number, and an item not found gives -1 + 1, shown as "0".
            binding.subtitleText.text = (data.indexOf(item) + 1).toString()
            
            // The avatar bean gathers the avatar, head frame fields and nickname so the avatar
            // view can draw them together.
            val avatarBean = LantaRenBaseMsgAvatar.AvatarBean(it.avatar, it.head, it.headResourceType, "", it.headCustomzied, it.nickname)
            binding.avatar.setAvatar(avatarBean)
            
            binding.nicknameText.text = it.nickname
            // The user id is put into a localized format string before display.
            binding.levelText.text = String.format(getStringRes(R.string.lantaren_text_id_format), it.userId)
            
            val levelPicList = it.levelPicList
            // The medal pictures are drawn at size 20f.
            binding.medalView.showMedals(levelPicList, 20f)
            
            // Both buttons are registered with the holder for child clicks. The agree or refuse
            // action itself is not carried out in this adapter.
            helper.addOnClickListener(R.id.tv_agree)
            helper.addOnClickListener(R.id.tv_refuse)
        }
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater,
    ): BindingContract {
        val itemView = inflater.inflate(R.layout.lantaren_item_apply_up_mic, parent, false)
        // Each required child view is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.tv_agree
        run {
            // The agree and refuse buttons are only checked for presence. convert reaches them by
            // id when it registers their clicks.
            ViewBindings.findChildViewById(itemView, R.id.tv_agree) as TextView? ?: return@run
            missingId = R.id.tv_nickname
            val nickname = ViewBindings.findChildViewById(itemView, R.id.tv_nickname) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_position
            val position = ViewBindings.findChildViewById(itemView, R.id.tv_position) as TextView? ?: return@run
            missingId = R.id.tv_refuse
            ViewBindings.findChildViewById(itemView, R.id.tv_refuse) as TextView? ?: return@run
            missingId = R.id.tv_user_id
            val userId = ViewBindings.findChildViewById(itemView, R.id.tv_user_id) as TextView? ?: return@run
            missingId = R.id.lantaren_avatar
            val avatar = ViewBindings.findChildViewById(itemView, R.id.lantaren_avatar) as LantaRenBaseMsgAvatar? ?: return@run
            missingId = R.id.lantaren_medal
            val medal = ViewBindings.findChildViewById(itemView, R.id.lantaren_medal) as LantaRenUserMedalView? ?: return@run
            // The arguments follow the ApplyUpMicBinding constructor's order, with the root cast
            // to ConstraintLayout.
            return ApplyUpMicBinding(itemView as ConstraintLayout, nickname, position, userId, avatar, medal)
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
