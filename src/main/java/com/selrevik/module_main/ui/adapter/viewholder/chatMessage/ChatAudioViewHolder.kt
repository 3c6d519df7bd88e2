/*
 * Adds the voice row's own layout into the base holder's message container, then binds the
 * duration label and the tap-to-play behaviour. Each holder keeps at most one MediaPlayer: a tap
 * releases the previous one before starting a new one, and a player releases itself when it
 * finishes.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.selrevik.module_main.response.ChatMessageBean
import talnebex.ChatMessageBinding
import talnebex.TitleRowBinding
import androidx.viewbinding.ViewBindings

/**
 * A voice message: its length in seconds; a tap plays it from the local file, or from its url
 * when there is no local copy.
 */
class ChatAudioViewHolder(
    parent: ChatMessageBinding,
    viewType: Int
) : ChatMessageBaseViewHolder(parent, viewType) {

    /**
     * Set by initContentView, which must run before bind.
     */
    private lateinit var audioBinding: TitleRowBinding

    /**
     * The player currently playing this row's audio, or null when nothing is playing.
     */
    private var player: MediaPlayer? = null

    override fun bind(
        message: ChatMessageBean,
        nextData: ChatMessageBean?
    ) {
        super.bind(message, nextData)
        // For a message without an audio attachment, only the base binding is done.
        val attachment = message.message.message.attachment as? AudioAttachment ?: return
        // Milliseconds are rounded up to whole seconds, so 1001 ms shows 2" and 0 ms shows 0".
        audioBinding.titleView.text = "${(attachment.duration + 999) / 1000}\""
        audioBinding.titleView.setOnClickListener {
            // The local file is preferred over the url. With neither, the tap does nothing.
            val source = attachment.path ?: attachment.url ?: return@setOnClickListener
            player?.release()
            player = null
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.apply {
                    setDataSource(source)
                    setOnCompletionListener { mp ->
                        mp.release()
                        // The field is cleared only if it still holds this player, so a newer
                        // player is not dropped.
                        if (player === mp) player = null
                    }
                    // prepare() is synchronous, so start() follows once the source is ready.
                    prepare()
                    start()
                }
                player = mediaPlayer
            } catch (e: Exception) {
                // On failure the new player is released and the field stays null before the error
                // is rethrown.
                mediaPlayer.release()
                throw e
            }
        }
    }

    override fun initContentView() {
        val inflater = LayoutInflater.from(root.context)
        binding.messageContainer.run {
            val view = inflater.inflate(R.layout.chat_message_audio_view_holder, this, false)
            addView(view)
            // The view is found by hand, and a missing id fails with its resource name.
            val durationText = ViewBindings.findChildViewById(view, R.id.tv_audio_duration) as TextView?
            if (durationText == null) {
                val resourceName = view.resources.getResourceName(R.id.tv_audio_duration)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            audioBinding = TitleRowBinding(view as LinearLayout, durationText, 2)
        }
    }
}
