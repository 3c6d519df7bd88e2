/*
 * Builds and fills invite rows, one per InviteUpMicListResponse.User. inflateBinding checks six
 * children in order, keeps five of them in a UserCardBinding, and throws with the first missing
 * id. convert hard-casts the Any? item, then writes rank, avatar, nickname, formatted id and
 * medals. It also registers the invite button so the base adapter routes its taps.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.widget.LantaRenUserMedalView
import com.net.retrofit.bean.InviteUpMicListResponse
import com.lantaren.widgets.LantaRenBaseMsgAvatar
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.UserCardBinding

class InviteApplyUpMicAdapter :BaseBindingAdapter<Any?, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        // attachToRoot is false; parent only provides layout params until the RecyclerView
        // attaches the row.
        val view = layoutInflater.inflate(R.layout.lantaren_item_invite_up_mic, parent, false)
        // id of the first required child that is not found
        var missingId = R.id.tv_invite
        // required by the layout, but not kept in the binding
        if (ViewBindings.findChildViewById(view, R.id.tv_invite) as TextView? != null) {
            // Reached only once tv_invite exists; every view found from here on goes into the
            // binding.
            missingId = R.id.tv_nickname
            val nickname = ViewBindings.findChildViewById(view, R.id.tv_nickname) as TextView?
            if (nickname != null) {
                missingId = R.id.tv_position
                val position = ViewBindings.findChildViewById(view, R.id.tv_position) as TextView?
                if (position != null) {
                    missingId = R.id.tv_user_id
                    val userId = ViewBindings.findChildViewById(view, R.id.tv_user_id) as TextView?
                    if (userId != null) {
                        missingId = R.id.lantaren_avatar
                        val avatar = ViewBindings.findChildViewById(view, R.id.lantaren_avatar) as LantaRenBaseMsgAvatar?
                        if (avatar != null) {
                            missingId = R.id.lantaren_medal
                            val medal = ViewBindings.findChildViewById(view, R.id.lantaren_medal) as LantaRenUserMedalView?
                            if (medal != null) {
                                // The root must be a ConstraintLayout; the five found views go in
                                // the order they were looked up.
                                return UserCardBinding(view as ConstraintLayout, nickname, position, userId, avatar, medal)
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the failing lookup's id, since each step assigns it before searching.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: Any?) {
        helper as ViewBindingHolder<*>

        // The list is typed Any?, so this cast enforces the item type; a null or other object
        // throws.
        val p = item as InviteUpMicListResponse.User
        val binding = helper.binding as UserCardBinding

        // Rank is the 1-based index found by an equality search in data, so the third row shows 3,
        // and an item not found shows 0.
        binding.timeText.text = (data.indexOf(p) + 1).toString()

        // The fourth argument is always an empty string; the rest come from the user.
        val default = LantaRenBaseMsgAvatar.AvatarBean(
            p.avatar,
            p.head,
            p.headResourceType,
            "",
            p.headCustomzied,
            p.nickname
        )
        binding.avatar.setAvatar(default)
        binding.nameText.text = p.nickname
        binding.countText.text = getStringRes(R.string.lantaren_text_id_format).format(p.userId)
        // Medals are drawn at 16f, smaller than the 20F used by the audience adapter.
        binding.medal.showMedals(p.levelPicList, 16f)
        // Registered on every bind so taps on tv_invite reach the adapter's click handling for
        // this row.
        helper.addOnClickListener(R.id.tv_invite)
    }
}
