/*
 * Mic seat holder that sets up its avatar view once, at creation. It gets empty-seat and
 * locked-seat images and a ring foreground, and its inner image view gets a placeholder image
 * centred inside a dark oval background.
 */
package com.lantaren.ui.adapter.mic_holder

import android.widget.ImageView
import com.emicaluclator.loancalculations.R
import app.lantaren.binding.VoiceMicLayout
import com.chad.library.adapter.base.BaseViewHolder as RecyclerViewHolder

class BalootMicSeatViewHolder(val binding: VoiceMicLayout, val readyUserIds: Set<String>) : RecyclerViewHolder(binding.root) {
    var isReady: Boolean = false
    init {
        binding.micAvatar.apply {
            emptyMicSeatImgId = R.mipmap.lantaren_baloot_mic_seat
            emptyMicSeatImgLockId = R.mipmap.lantaren_game_empty_mic_lock
            // Styles the nested image view directly rather than through a seat property, so this
            // image shows from the moment the holder is created.
            mBinding.micAvatar.apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageResource(R.mipmap.lantaren_baloot_avatar_read)
                setBackgroundResource(R.drawable.bg_oval_black40)
            }
            avatarForegroundId = R.mipmap.lantaren_baloot_avatar_ring
        }
    }
}
