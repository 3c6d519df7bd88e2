/*
 * Binds the seats of a voice-room mic grid, each row a VoiceRoomThirtyMicBinding. A full bind
 * hands the seat to micAvatar, then either shows the occupant's nickname and charm count or hides
 * them and shows a seat number, with special backgrounds for numbers 1 to 3. The number comes from
 * layoutPosition, plus 1 normally or plus 14 while gameStartStatus (also reachable as
 * thirtyMicEnabled) is true. A partial bind redraws the name and applies each MicDiff payload or
 * received emoji.
 */
package com.lantaren.ui.adapter.micseat

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder as abvqxjzf_2
import databinding.VoiceRoomThirtyMicBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment
import com.lantaren.widgets.diff.MicDiff

class LantaRenThirtyMIcAdapter() : BaseBindingAdapter<LantaRenInfoBean.MicInfo, ViewBinding>() {
    /**
     * Read on every full bind to offset the seat number, so a change shows only after rows are
     * rebound.
     */
    var gameStartStatus = false
    /** Set while the 30-seat page is open; the seat numbers then start at 14 ([gameStartStatus]). */
    var thirtyMicEnabled: Boolean by this::gameStartStatus
    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        return VoiceRoomThirtyMicBinding.inflate(layoutInflater)
    }


    override fun convert(holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenInfoBean.MicInfo?) {
        val info = item as LantaRenInfoBean.MicInfo?
        val binding = (holder as ViewBindingHolder<*>).binding as VoiceRoomThirtyMicBinding
        binding.micAvatar.setMicInfo(info)
        val isUser = info?.user != null
        if (isUser) {
            binding.tvNickname.setText(info?.user?.nickname)

            binding.ivCharm.visibility = View.VISIBLE
            binding.tvWeight.visibility = View.VISIBLE
            binding.charmLayout.visibility = View.VISIBLE

            // A null diamond count shows "0".
            binding.tvWeight.text = info?.user?.recvDiamondNum ?: "0"

            binding.tvPosition.visibility = View.GONE
            // 1-based seat number, offset by 14 when gameStartStatus is set
            var index = holder.layoutPosition
            // Example: position 0 gives 1 normally and 14 with gameStartStatus. With it set, every
            // number is 14 or more, so only the else branch can match.
            if (gameStartStatus) index += 14 else index += 1
            // Seats 1 and 3 share the guest background, and seat 2 gets the owner background.
            when (index) {
                1 -> {
                    binding.micAvatar.setBackgroundResource(R.mipmap.ic_room_guess_seat_bg)
                }

                2 -> {
                    binding.micAvatar.setBackgroundResource(
                        R.mipmap.ic_room_owner_seat_bg
                    )
                }

                3 -> {
                    binding.micAvatar.setBackgroundResource(
                        R.mipmap.ic_room_guess_seat_bg
                    )
                }

                else -> {
                    // Resource 0 clears the background, so a recycled row drops one set earlier
                    // for seats 1 to 3.
                    binding.micAvatar.setBackgroundResource(0)
                }
            }
        } else {
            binding.tvNickname.setText("")
            // INVISIBLE rather than GONE keeps the charm views' layout space.
            binding.ivCharm.visibility = View.INVISIBLE
            binding.tvWeight.visibility = View.INVISIBLE
            binding.charmLayout.visibility = View.INVISIBLE

            binding.tvPosition.visibility = View.VISIBLE
            var index = holder.layoutPosition
            if (gameStartStatus) index += 14 else index += 1
            when (index) {
                1 -> {
                    // A null info counts as unlocked and shows the guest empty image.
                    binding.micAvatar.setMicInfoForEmpty(if (info?.isLocked() == true) R.mipmap.lantaren_icon_voice_room_mic_lock else R.mipmap.ic_room_guess_seat_empty)
                    binding.micAvatar.setBackgroundResource(R.mipmap.ic_room_guess_seat_bg)
                }

                2 -> {
                    // Seat 2 uses the owner empty image without checking isLocked().
                    binding.micAvatar.setMicInfoForEmpty(R.mipmap.ic_room_owner_seat_empty)
                    binding.micAvatar.setBackgroundResource(R.mipmap.ic_room_owner_seat_bg)
                }

                3 -> {
                    binding.micAvatar.setMicInfoForEmpty(if (info?.isLocked() == true) R.mipmap.lantaren_icon_voice_room_mic_lock else R.mipmap.ic_room_guess_seat_empty)
                    binding.micAvatar.setBackgroundResource(R.mipmap.ic_room_guess_seat_bg)
                }

                else -> {
                    // The lock cleared here is set again from info?.lock after the when, as it is
                    // for every empty seat.
                    binding.micAvatar.setMicInfoForLock(null)
                    binding.micAvatar.setBackgroundResource(0)
                }
            }
            // Shows the computed number: position 4 gives "5", or "18" with gameStartStatus.
            binding.tvPosition.text = String.format("%s", index)
            binding.micAvatar.setMicInfoForLock(info?.lock)
        }
        // Runs for both branches; an empty seat passes a null vipLevel.
        ViewUtils.setGradientTextColor(
            binding.tvNickname,
            info?.user?.vipLevel?.toString(), R.color.color_voice_white
        )
        binding.emojiGameView.playEmoji(null, true, 2000)
    }

    override fun convert(holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenInfoBean.MicInfo?, payloads: MutableList<Any>) {
        val info = item as LantaRenInfoBean.MicInfo?
        val binding = (holder as ViewBindingHolder<*>).binding as VoiceRoomThirtyMicBinding
        binding.micAvatar.setMicNameText(info?.user?.nickname, info?.user?.headCustomized)
        // MIC_GAME and GAME_MIC_ICON are not handled here. Unlisted payloads other than a
        // UserSendEmoji are ignored.
        payloads.forEach {
            if (it == MicDiff.AVATAR) {
                binding.micAvatar.setMicInfoForAvatar(info?.user?.avatar)
            } else if (it == MicDiff.HEAD) {
                binding.micAvatar.updateSvga(info?.user?.head, info?.user?.headResourceType)
            } else if (it == MicDiff.NICKNAME) {
                binding.tvNickname.setText(info?.user?.nickname)
                ViewUtils.setGradientTextColor(
                    binding.tvNickname,
                    info?.user?.vipLevel?.toString(), R.color.color_voice_white
                )
            } else if (it == MicDiff.STATUS) {
                binding.micAvatar.setMicInfoForStatusBan(info?.status)
            } else if (it == MicDiff.LOCK) {
                binding.micAvatar.setMicInfoForLock(info?.lock)
            } else if (it == MicDiff.CHARM) {
                // Reads the adapter's data at layoutPosition rather than item. getOrNull gives "0"
                // for an out-of-range position such as -1.
                binding.tvWeight.text = data.getOrNull(holder.layoutPosition)?.user?.recvDiamondNum ?: "0"
            } else {
                if (it is UserSendEmojiAttachment.UserSendEmoji) {
                    binding.emojiGameView.playEmoji(it.emojiGame, false, 2000)
                }
            }
        }
    }
}
