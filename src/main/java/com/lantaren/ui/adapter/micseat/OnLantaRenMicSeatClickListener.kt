package com.lantaren.ui.adapter.micseat

import android.content.Context
import com.lantaren.bean.MediaDataBean

/**
 * Seat clicks of a mic seat list. Every method has a default, so a listener overrides only the
 * ones it handles; a returned true means the click was consumed.
 */
interface OnLantaRenMicSeatClickListener {
    fun onMicSeatLongClick(mediaData: MediaDataBean?, micSeatNumber: Int): Boolean = false

    fun onMicSeatImageClick(mediaData: MediaDataBean?, micSeatNumber: Int): Boolean = false

    fun onClickEmoji(context: Context, mediaData: MediaDataBean?, emojiName: String) {
    }
}
