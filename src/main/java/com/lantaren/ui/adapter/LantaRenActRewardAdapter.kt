/*
 * Lists users who received a level-up reward, one row each. A row shows a rank, an avatar with
 * frame, the reward picture and a gradient-coloured nickname. inflateBinding looks up four child
 * views by id and throws if any is missing. convert fills them from a nullable bean. Every field
 * is read through a safe call, so a null item leaves the fields empty instead of crashing. The
 * rank always comes from the row's position.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.LantaRenMsgItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadImage
import com.example.common.utils.ViewUtils.setGradientTextColor
import com.example.common.widget.GradientMarqueeTextView
import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment
import com.lantaren.widgets.LantaRenBaseMsgAvatar
import androidx.viewbinding.ViewBindings

class LantaRenActRewardAdapter :
    BaseBindingAdapter<LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeBean?, LantaRenMsgItemBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): LantaRenMsgItemBinding {
        val root = inflater.inflate(
            R.layout.lantaren_item_act_reward, parent, false
        )
        // Each of the four lookups throws a NullPointerException carrying the resource name of the
        // missing id. A layout that drops any of these views therefore fails as soon as a row is
        // inflated.
        val iconImage = ViewBindings.findChildViewById(root, R.id.img_voice_room_item_act_reward) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(
                R.id.img_voice_room_item_act_reward
            )}"
        )
        val avatar = ViewBindings.findChildViewById(root, R.id.img_voice_room_item_act_reward_avatar) as LantaRenBaseMsgAvatar? ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(
                R.id.img_voice_room_item_act_reward_avatar
            )}"
        )
        val nicknameText = ViewBindings.findChildViewById(root, R.id.tv_voice_room_item_act_reward_name) as GradientMarqueeTextView? ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(
                R.id.tv_voice_room_item_act_reward_name
            )}"
        )
        val contentText = ViewBindings.findChildViewById(root, R.id.tv_voice_room_item_act_reward_number) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(
                R.id.tv_voice_room_item_act_reward_number
            )}"
        )
        return LantaRenMsgItemBinding(root as ConstraintLayout, iconImage, avatar, nicknameText, contentText)
    }

    override fun convert(
        helper: ViewBindingHolder<LantaRenMsgItemBinding>,
        item: LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeBean?
    ) {
        val binding = helper.binding
        // The rank is the one-based layout position, not a field of the item. The row at position
        // 0 shows "1", and position 4 shows "5".
        binding.contentText.text = "${helper.layoutPosition + 1}"
        // The avatar view receives the avatar URL, frame URL, frame type, customization flag and
        // nickname in one AvatarBean. Any of these may be null when the item is null.
        binding.avatar.setAvatar(
            LantaRenBaseMsgAvatar.AvatarBean(
                avatarUrl = item?.avatar,
                frameUrl = item?.head,
                frameType = item?.headResourceType,
                region = "",
                headCustomized = item?.headCustomzied,
                nick = item?.nickname
            )
        )
        binding.avatarIcon.loadImage(item?.rewardPic)
        binding.nicknameText.text = item?.nickname
        // vipLevel falls back to an empty string through orEmpty when the item or the level is
        // null. The nickname gradient is then chosen from that string, with color_white passed
        // alongside it.
        binding.nicknameText.setGradientTextColor(item?.vipLevel.orEmpty(), R.color.color_white)
    }
}
