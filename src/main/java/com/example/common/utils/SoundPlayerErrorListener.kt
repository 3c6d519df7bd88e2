/*
 * Logs MediaPlayer errors and stops the SoundPlayer only if the failing player is the one it
 * currently holds, then returns true so the completion listener is not called.
 */
package com.example.common.utils

import android.media.MediaPlayer
import android.util.Log

/**
 * 音效播放错误监听器
 */
class SoundPlayerErrorListener(
    val soundPlayer: SoundPlayer
) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.w("SoundPlayer", "音效播放失败：what=$what, extra=$extra")
        // 只清理当前正在使用的 MediaPlayer
        if (soundPlayer.mediaPlayer === player) {
            soundPlayer.stopPlayback()
        }
        return true // 已处理错误
    }
}
