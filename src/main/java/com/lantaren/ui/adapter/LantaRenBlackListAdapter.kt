/*
 * Turns each blacklisted user into a list row. inflateBinding builds the row's binding and throws
 * if the layout lacks any required child. convert then fills in the avatar, nickname and join
 * text, and registers the delete button for child clicks. The two methods share no state apart
 * from the binding object that the base adapter passes from one to the other.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.resolveUrl
import databinding.VoiceroomItemBlackListBinding
import androidx.viewbinding.ViewBindings
import app.model.LantaRenBlackListBean as LantaRenBlackList
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Binds one LantaRenBlackList.UserBean per row. The delete button is only registered for child
 * clicks here; removing the user happens wherever those clicks are handled.
 */
class LantaRenBlackListAdapter : BaseBindingAdapter<LantaRenBlackList.UserBean, ViewBinding>() {

    /**
     * Children are checked in a fixed order: delete button, avatar, description, nickname.
     * missingId is moved forward before each lookup, so the first null result leaves it pointing
     * at that child. For example, if the avatar exists but the description does not, the code
     * falls through with missingId = tv_voice_black_list_item_des.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ViewBinding {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout params.
        val view = inflater.inflate(R.layout.lantaren_item_black_list, parent, false)
        // id of the child currently looked up, reported if it is missing
        var missingId = R.id.btn_voice_black_list_item_delete
        if ((ViewBindings.findChildViewById(view, R.id.btn_voice_black_list_item_delete) as TextView?) != null) {
            missingId = R.id.iv_voice_black_list_item_avatar
            val avatar = ViewBindings.findChildViewById(view, R.id.iv_voice_black_list_item_avatar) as ImageView?
            if (avatar != null) {
                missingId = R.id.tv_voice_black_list_item_des
                val des = ViewBindings.findChildViewById(view, R.id.tv_voice_black_list_item_des) as TextView?
                if (des != null) {
                    missingId = R.id.tv_voice_black_list_item_nickname
                    val nickname = ViewBindings.findChildViewById(view, R.id.tv_voice_black_list_item_nickname) as TextView?
                    if (nickname != null) {
                        // The delete button only has to be present; it is not passed to the
                        // binding constructor. The root must be a ConstraintLayout, or this cast
                        // throws.
                        return VoiceroomItemBlackListBinding(view as ConstraintLayout, avatar, des, nickname)
                    }
                }
            }
        }
        // This is reached only when some lookup returned null, and missingId names the first such
        // child.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The holder is cast to the binding type that inflateBinding returns, so the two methods must
     * stay paired. With a null item, the nickname gets null text and the format receives a null
     * blackTime.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenBlackList.UserBean?) {
        helper as ViewBindingHolder<VoiceroomItemBlackListBinding>
        val model = item as LantaRenBlackList.UserBean?

        helper.binding.apply {
            ivVoiceBlackListItemAvatar.loadCircleImageWithDefault(model?.avatar.resolveUrl())
            tvVoiceBlackListItemNickname.text = model?.nickname
            // blackTime goes into the lantaren_text_black_list_join_on format as is; no date
            // formatting happens here.
            tvVoiceBlackListItemDes.text = String.format(getStringRes(R.string.lantaren_text_black_list_join_on), model?.blackTime)
        }
        // This runs on every bind, so recycled rows also send delete-button taps to the adapter's
        // child-click handling.
        helper.addOnClickListener(R.id.btn_voice_black_list_item_delete)
    }
}
