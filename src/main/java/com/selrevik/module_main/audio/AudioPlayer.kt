package com.selrevik.module_main.audio

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.chat.model.IMMessageInfo
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment

/**
 * Plays the voice message of a chat row. [state] is the last state handed to the row's callback;
 * 3 means paused by the user.
 */
class AudioPlayer {

    /** A MediaPlayer whose start(state) pauses for the paused state and starts for any other. */
    class StateMediaPlayer : MediaPlayer() {
        fun start(state: Int) {
            if (state == 3) pause() else start()
        }
    }

    /** Told each state the player moves to for a message. */
    fun interface Callback {
        fun onStateChanged(message: IMMessageInfo, state: Int)
    }

    val mediaPlayer = StateMediaPlayer()
    var isAutoPlay = false
    var isPrepared = false
    var state = 0
    var lastState = 0
    var pausedPosition = 0
    var pausedByUser = false

    /**
     * Loads the message's saved audio file and starts it after [delayMs]; with [fromStart] it
     * plays from the beginning, otherwise from the position it was paused at.
     */
    fun play(message: IMMessageInfo, callback: Callback?, startState: Int, fromStart: Boolean, delayMs: Long) {
        val attach = message.message.attachment as AudioAttachment? ?: return
        mediaPlayer.reset()
        mediaPlayer.setDataSource(attach.pathForSave)
        mediaPlayer.prepare()
        isPrepared = true
        if (fromStart) pausedPosition = 0
        mediaPlayer.seekTo(pausedPosition)
        pausedByUser = false
        lastState = state
        state = startState
        callback?.onStateChanged(message, state)
        Handler(Looper.getMainLooper()).postDelayed({ mediaPlayer.start() }, delayMs)
    }
}
