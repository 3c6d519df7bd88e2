/*
 * Stops the given SoundPlayer through stopPlayback when its MediaPlayer reports that playback has
 * finished.
 */
package com.example.common.utils

import android.media.MediaPlayer

class SoundPlayerCompletionListener(private val soundPlayer: SoundPlayer) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        // 仅在播放完成的是当前播放的MediaPlayer时进行处理
        if (soundPlayer.mediaPlayer == mp) {
            soundPlayer.stopPlayback()
        }
    }
}
