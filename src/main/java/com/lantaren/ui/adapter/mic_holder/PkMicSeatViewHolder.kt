/*
 * Holder for one PK mic seat that draws seat data either in full or in part. bindSeat sets the
 * images for the seat type, hands the seat to the avatar view, and switches between the occupied
 * and empty layouts. bindPayloads updates only the fields named by diff payloads. showEmojis plays
 * emoji animations on the seat's emoji view.
 */
package com.lantaren.ui.adapter.mic_holder

import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.widgets.diff.MicDiff
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment
import app.lantaren.binding.LantaRenMicItemBinding
import com.chad.library.adapter.base.BaseViewHolder as RecyclerViewHolder

/**
 *  麦位ViewHolder复用
 */
class PkMicSeatViewHolder(val binding: LantaRenMicItemBinding) : RecyclerViewHolder(binding.rootLayout) {

    /**
     *  在麦位上播放表情：每次播放替换上一个，列表中最后一个表情留在麦位上
     */
    fun showEmojis(streamMicInfo: LantaRenInfoBean.MicInfo?, emojis: List<UserSendEmojiAttachment.UserSendEmoji>) {
        // Plays each emoji in list order with the same fixed arguments; an empty list plays
        // nothing.
        emojis.forEach { binding.emojiGameView.playEmoji(it.emojiGame, false, 2000) }
    }


    /**
     *  根据 payloads 刷新麦位ui
     */
    fun bindPayloads(streamMicInfo: LantaRenInfoBean.MicInfo?,payloads: List<Any>){
        // The name and custom head are refreshed on every partial bind, whatever the payloads
        // contain.
        binding.avatarView.setMicNameText(streamMicInfo?.user?.nickname,streamMicInfo?.user?.headCustomized)
        // Payloads that match no MicDiff entry are ignored, and a repeated entry is simply applied
        // again.
        payloads.forEach { type ->
            when (type) {
                MicDiff.CHARM -> {
                    // A seat with no user, or with a null count, shows "0".
                    binding.weightText.text = streamMicInfo?.user?.recvNum ?: "0"
                }
                MicDiff.AVATAR -> {
                    binding.avatarView.setMicInfoForAvatar(streamMicInfo?.user?.avatar)
                }
                MicDiff.HEAD -> {
                    binding.avatarView.updateSvga(
                        streamMicInfo?.user?.head,
                        streamMicInfo?.user?.headResourceType
                    )
                }
                MicDiff.NICKNAME -> {
                    binding.nicknameText.text = streamMicInfo?.user?.nickname
                    ViewUtils.setGradientTextColor(binding.nicknameText, streamMicInfo?.user?.vipLevel?.toString(), R.color.color_white)
                }
                MicDiff.STATUS -> {
                    binding.avatarView.setMicInfoForStatusBan(streamMicInfo?.status)
                }
                MicDiff.LOCK -> {
                    binding.avatarView.setMicInfoForLock(streamMicInfo?.lock)
                }
            }
        }
    }

    /**
     *  绑定麦位ui
     */
    fun bindSeat(streamMicInfo: LantaRenInfoBean.MicInfo?,type: PkMicSeatType) {

        binding.run {
            // These resources come from the seat type and are assigned before setMicInfo; the
            // type's backgroundRes is used as the avatar foreground.
            avatarView.emptyMicSeatImgId = type.emptyIconRes
            avatarView.emptyMicSeatImgLockId = type.lockIconRes
            avatarView.avatarForegroundId = type.backgroundRes
            avatarView.setMicInfo(streamMicInfo)
            val mic = streamMicInfo?.user
            // A seat counts as occupied only when it has a user, so a null seat info takes the
            // empty branch.
            if (mic != null) {
                ViewUtils.setGone(binding.charmImage, true)
                ViewUtils.setGone(binding.weightText, true)
                ViewUtils.setGone(binding.charmLayout, true)
                binding.weightText.text = mic.recvNum ?: "0"
                binding.nicknameText.text = mic.nickname
                ViewUtils.setGradientTextColor(binding.nicknameText, mic.vipLevel?.toString(), R.color.color_white)
                ViewUtils.setGone(binding.positionText, false)
            } else {
                ViewUtils.setInvisible(binding.charmImage, true)
                ViewUtils.setInvisible(binding.weightText, true)
                ViewUtils.setInvisible(binding.charmLayout, true)
                binding.nicknameText.text = ""
                ViewUtils.setGone(binding.positionText, type!=PkMicSeatType.Host)
                // The shown number is one-based: position 0 displays 1, position 3 displays 4, and
                // a null seat info also displays 1.
                binding.positionText.text = "${(streamMicInfo?.micSeatPosition ?: 0) + 1}"
            }
            ViewUtils.setGone(binding.hostTagText, type==PkMicSeatType.Host)
            // Called on every full bind with a null emoji, whether or not the seat is occupied.
            emojiGameView.playEmoji(null, true, 2000)
        }
    }

}
