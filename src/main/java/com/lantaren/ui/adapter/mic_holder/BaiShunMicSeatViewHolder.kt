/*
 * Mic seat holder whose avatar view gets the empty-seat image and the locked empty-seat image
 * once, at creation; isSelected is a plain flag for callers to set.
 */
package com.lantaren.ui.adapter.mic_holder

import com.emicaluclator.loancalculations.R
import app.lantaren.binding.EmojiGameMicBinding
import com.chad.library.adapter.base.BaseViewHolder as RecyclerViewHolder

class BaiShunMicSeatViewHolder(val binding: EmojiGameMicBinding) : RecyclerViewHolder(binding.root) {
    var isSelected: Boolean = false
    init {
        binding.micAvatar.apply {
            emptyMicSeatImgId = R.mipmap.lantaren_baloot_mic_seat
            emptyMicSeatImgLockId = R.mipmap.lantaren_game_empty_mic_lock
        }
    }
}
