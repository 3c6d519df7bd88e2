package com.selrevik.module_main.audio

import app.chat.model.IMMessageInfo
import com.netease.nimlib.sdk.RequestCallback

/** Plays a voice message once its attachment has been downloaded; a failed download plays nothing. */
class AudioDownloadCallback(
    private val player: AudioPlayer,
    private val message: IMMessageInfo,
    private val callback: AudioPlayer.Callback?,
    private val startState: Int
) : RequestCallback<Void> {
    override fun onSuccess(param: Void?) {
        player.play(message, callback, startState, true, 0L)
    }

    override fun onFailed(code: Int) {}

    override fun onException(exception: Throwable) {}
}
