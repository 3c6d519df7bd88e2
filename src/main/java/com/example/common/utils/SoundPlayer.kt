/*
 * Plays one short sound at a time with MediaPlayer. Each play call tears down any current player
 * and prepares a new one asynchronously from an asset or raw resource descriptor, with listener
 * objects attached for prepare, completion and error. Player work runs on the main thread:
 * playSource and release run at once there and post to the main handler from any other thread.
 * Once released is set, later play calls do nothing.
 */
package com.example.common.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * 音效播放类
 */
class SoundPlayer(context: Context) {
    val appContext: Context = context.applicationContext
    val handler = Handler(Looper.getMainLooper())
    var mediaPlayer: MediaPlayer? = null
    var playing = false
    /**
     * Volatile because release() and playSource() may read and write it off the main thread before
     * hopping to it.
     */
    @Volatile
    var released = false
    var startWhenPrepared = true

    /**
     * Reposts itself every 100 ms only while playing is true and the player is still playing,
     * still current and not released; if any of these fails, the loop ends.
     */
    val progressRunnable = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (!playing) {
                return
            }
            try {
                if (!player.isPlaying) {
                    return
                }
                // MediaPlayer的getCurrentPosition()返回当前播放位置
                // 可以在这里添加进度更新的回调
                player.currentPosition
                // 检查player是否仍然有效
                if (mediaPlayer !== player || released) {
                    return
                }
                handler.postDelayed(this, 100)
            } catch (e: IllegalStateException) {
                releasePlayer(player)
            }
        }
    }

    fun play() {
        playSource {
            // openFd works only on assets stored uncompressed; otherwise it throws, and the catch
            // in playSource logs it.
            appContext.assets.openFd("lantaren_lucky_animation_effect.m4a")
        }
    }

    fun play(resId: Int) {
        playSource {
            appContext.resources.openRawResourceFd(resId)
                ?: throw IllegalArgumentException("Required value was null.")
        }
    }

    /** Plays the raw resource [resId], as [play] does. */
    fun playRaw(resId: Int) = play(resId)

    /** Plays the lucky-gift effect sound from the assets, as [play] does. */
    fun playAsset() = play()

    fun playSource(source: () -> AssetFileDescriptor) {
        if (released) {
            return
        }
        val start: () -> Unit = start@{
            // Tears down the current player first, so a new play cuts off any sound already
            // playing.
            stopPlayback()
            // Checked again because release() may run between posting start and start actually
            // running.
            if (released) {
                return@start
            }

            var player: MediaPlayer? = null
            try {
                player = MediaPlayer()
                // Stored before the listeners and data source are set, so that releasePlayer's
                // identity check matches this player if any later step throws.
                mediaPlayer = player
                startWhenPrepared = true
                player.setOnPreparedListener(SoundPlayerPreparedListener(this))
                player.setOnCompletionListener(SoundPlayerCompletionListener(this))
                player.setOnErrorListener(SoundPlayerErrorListener(this))
                // use closes the descriptor right after setDataSource, which MediaPlayer allows
                // once that call returns.
                source().use { descriptor ->
                    player.setDataSource(
                        descriptor.fileDescriptor,
                        descriptor.startOffset,
                        descriptor.length
                    )
                }
                player.prepareAsync()
            } catch (e: Exception) {
                player?.let(::releasePlayer)
                Log.w("SoundPlayer", "无法准备音效", e)
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start()
        } else {
            // Off the main thread, play returns before the player exists.
            handler.post { start() }
        }
    }

    fun release() {
        released = true
        val cleanup: () -> Unit = {
            handler.removeCallbacksAndMessages(null)
            stopPlayback()
        }
        // removeCallbacksAndMessages(null) also drops start lambdas still queued on the handler,
        // so none of them creates a player after release.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cleanup()
        } else {
            handler.post { cleanup() }
        }
    }

    fun stopPlayback() {
        handler.removeCallbacks(progressRunnable)
        mediaPlayer?.let(::releasePlayer)
        playing = false
    }

    fun releasePlayer(player: MediaPlayer) {
        // Only clears the shared state when releasing the current player, so releasing an older
        // one leaves a newer player running.
        if (mediaPlayer === player) {
            mediaPlayer = null
            playing = false
            handler.removeCallbacks(progressRunnable)
        }
        // Listeners are detached before release so that no callback arrives for a released player.
        player.setOnPreparedListener(null)
        player.setOnCompletionListener(null)
        player.setOnErrorListener(null)
        player.release()
    }
}
