package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.module_main.audio.AudioPlayer

/** A chat voice-message row: a tap on it (ClickDispatcher case 18) drives [player]. */
class AudioMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val player = AudioPlayer()
    var callback: AudioPlayer.Callback? = null
}
