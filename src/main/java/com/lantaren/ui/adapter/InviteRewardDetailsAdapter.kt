/*
 * Binds invite reward records to rows built from the lantaren_item_invite_reward_details layout.
 * inflateBinding inflates a row, checks that every required child view exists and wraps them in a
 * ProfileInfoBinding. convert later casts the holder's binding back to ProfileInfoBinding and
 * writes one InviteRewardInfo into it, so it relies on inflateBinding having produced that type;
 * any other type fails the cast with ClassCastException. Each bind also registers the avatar
 * view's id with the holder.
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
import app.lantaren.binding.ProfileInfoBinding
import androidx.viewbinding.ViewBindings
import app.model.InviteRewardInfo

class InviteRewardDetailsAdapter : BaseBindingAdapter<InviteRewardInfo, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        // With attachToRoot set to false, inflate returns the row's own root rather than the
        // parent, which is what lets the root be cast and handed to the binding below.
        val view = layoutInflater.inflate(R.layout.lantaren_item_invite_reward_details, parent, false)
        // Id of the required child that is reported when it is missing
        var missingId = R.id.cl_reward_num
        // Each lookup runs only if the previous one succeeded, and missingId is moved forward just
        // before each lookup, so when the chain stops it holds the id of the first child that was
        // not found. The cl_reward_num container and the bound ImageView are only checked for
        // presence and are not passed to the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_reward_num) != null) {
            missingId = R.id.img_voice_room_invite_reward_details_avatar
            val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.img_voice_room_invite_reward_details_avatar)
            if (avatar != null) {
                missingId = R.id.img_voice_room_invite_reward_details_bound
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.img_voice_room_invite_reward_details_bound) != null) {
                    missingId = R.id.tv_voice_room_invite_reward_details_bound
                    val boundText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_room_invite_reward_details_bound)
                    if (boundText != null) {
                        missingId = R.id.tv_voice_room_invite_reward_details_id
                        val idText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_room_invite_reward_details_id)
                        if (idText != null) {
                            missingId = R.id.tv_voice_room_invite_reward_details_nike
                            val nickText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_room_invite_reward_details_nike)
                            if (nickText != null) {
                                missingId = R.id.tv_voice_room_invite_reward_details_time1
                                val dateText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_room_invite_reward_details_time1)
                                if (dateText != null) {
                                    missingId = R.id.tv_voice_room_invite_reward_details_time2
                                    val clockText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_room_invite_reward_details_time2)
                                    if (clockText != null) {
                                        // The root is cast to ConstraintLayout, so a layout with a
                                        // different root type throws ClassCastException here.
                                        // Arguments follow the constructor's order: avatar, bound
                                        // text, id, nickname, date, clock.
                                        return ProfileInfoBinding(
                                            view as ConstraintLayout, avatar, boundText, idText, nickText,
                                            dateText, clockText
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the avatar is found but the
        // bound ImageView is not, missingId is img_voice_room_invite_reward_details_bound and the
        // exception message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: InviteRewardInfo?) {
        val viewBindingHolder = helper as ViewBindingHolder<*>
        val inviteRewardInfo = item as InviteRewardInfo?
        val profileInfoBinding = viewBindingHolder.binding as ProfileInfoBinding
        // Every read uses a safe call, so a null item still rebinds the row: the image loader gets
        // a null avatar, and the text views get null values.
        profileInfoBinding.icon.loadCircleImageWithDefault(inviteRewardInfo?.avatar)
        profileInfoBinding.levelText.text = inviteRewardInfo?.nickname
        // The id line comes from the lantaren_text_id_format string resource, formatted with
        // userId as its only argument.
        profileInfoBinding.idText.text = getStringRes(R.string.lantaren_text_id_format)
            .format(inviteRewardInfo?.userId)

        profileInfoBinding.nameText.text = inviteRewardInfo?.rewardCoins
        // The date and clock views are filled when rewardTime is set and cleared otherwise. The
        // other fields are written every time.
        if (inviteRewardInfo != null && inviteRewardInfo.rewardTime != null) {
            // The same rewardTime value, converted with toLong, feeds both formatDate and
            // formatTime, so the two views show parts of one value.
            profileInfoBinding.coinText.text =
                DateFormatter.getInstance().formatDate(inviteRewardInfo.rewardTime?.toLong())
            profileInfoBinding.timeText.text =
                DateFormatter.getInstance().formatTime(inviteRewardInfo.rewardTime?.toLong())
        } else {
            // Empty strings are written explicitly rather than leaving the views alone, so text
            // set by an earlier convert call on the same binding does not remain.
            profileInfoBinding.coinText.text = ""
            profileInfoBinding.timeText.text = ""
        }
        // This runs on every bind, whatever the item holds, including a null item.
        viewBindingHolder.addOnClickListener(R.id.img_voice_room_invite_reward_details_avatar)
    }
}
