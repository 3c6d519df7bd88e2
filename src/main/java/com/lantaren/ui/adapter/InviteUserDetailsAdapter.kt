/*
 * Binds invited-user records to rows built from the lantaren_item_invite_user_details layout.
 * inflateBinding looks up five required children one after another and wraps them in a
 * LantaRenRowBinding, or throws naming the first missing one. convert casts the holder's binding
 * back to LantaRenRowBinding, fills avatar, nickname and id from an InviteUserInfo, and fills the
 * two time views from registerTime. Each bind also registers the avatar view's id with the holder.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as abvqxjzf_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.DateFormatter
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import app.lantaren.binding.LantaRenRowBinding
import androidx.viewbinding.ViewBindings
import app.model.InviteUserInfo

class InviteUserDetailsAdapter : BaseBindingAdapter<InviteUserInfo, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        // With attachToRoot set to false, the returned view is the row's root, which is then cast
        // to ConstraintLayout for the binding.
        val view = layoutInflater.inflate(R.layout.lantaren_item_invite_user_details, parent, false)
        // Id of the required child that is reported when it is missing
        var missingId = R.id.img_voice_room_invite_user_details_avatar
        // missingId always names the lookup about to run, so if a nested check fails it identifies
        // the first absent child. For example, a missing nickname view leaves it at
        // tv_voice_room_invite_user_details_nike.
        val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.img_voice_room_invite_user_details_avatar)
        if (avatar != null) {
            missingId = R.id.tv_voice_room_invite_user_details_id
            val idText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_room_invite_user_details_id)
            if (idText != null) {
                missingId = R.id.tv_voice_room_invite_user_details_nike
                val nickText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_room_invite_user_details_nike)
                if (nickText != null) {
                    missingId = R.id.tv_voice_room_invite_user_details_time1
                    val dateText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_room_invite_user_details_time1)
                    if (dateText != null) {
                        missingId = R.id.tv_voice_room_invite_user_details_time2
                        val clockText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_room_invite_user_details_time2)
                        if (clockText != null) {
                            // A layout root that is not a ConstraintLayout throws
                            // ClassCastException here. Arguments go in the order avatar, id,
                            // nickname, date, clock.
                            return LantaRenRowBinding(
                                view as ConstraintLayout, avatar, idText, nickText, dateText, clockText
                            )
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: InviteUserInfo?) {
        val viewBindingHolder = helper as ViewBindingHolder<*>
        val inviteUserInfo = item as InviteUserInfo?
        val lantaRenRowBinding = viewBindingHolder.binding as LantaRenRowBinding
        // Safe calls let a null item pass through: the loader receives a null avatar, and the
        // nickname view receives null text.
        lantaRenRowBinding.image.loadCircleImageWithDefault(inviteUserInfo?.avatar)
        lantaRenRowBinding.timeText.text = inviteUserInfo?.nickname
        // The format call gets userId as its single argument, which may be null when the item is
        // null.
        lantaRenRowBinding.nameText.text = getStringRes(R.string.lantaren_text_id_format)
            .format(inviteUserInfo?.userId)
        // The date and clock views are filled only when registerTime is present. With no item, or a
        // null registerTime, both are cleared.
        if (inviteUserInfo != null && inviteUserInfo.registerTime != null) {
            // registerTime is converted once per view with toLong and handed to formatDate for one
            // view and formatTime for the other.
            lantaRenRowBinding.statusText.text =
                DateFormatter.getInstance().formatDate(inviteUserInfo.registerTime?.toLong())
            lantaRenRowBinding.countText.text =
                DateFormatter.getInstance().formatTime(inviteUserInfo.registerTime?.toLong())
        } else {
            // Writing empty strings here makes sure nothing from a previously bound item stays in
            // these two views.
            lantaRenRowBinding.statusText.text = ""
            lantaRenRowBinding.countText.text = ""
        }
        // The click id is added on every bind, even when the item is null.
        viewBindingHolder.addOnClickListener(R.id.img_voice_room_invite_user_details_avatar)

    }
}
