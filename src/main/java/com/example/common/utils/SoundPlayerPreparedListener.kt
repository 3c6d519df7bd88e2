/*
 * Starts a SoundPlayer's playback when its MediaPlayer finishes preparing, then schedules the
 * player's progress runnable on its handler.
 */
package com.example.common.utils

import android.media.MediaPlayer

class SoundPlayerPreparedListener(
    val soundPlayer: SoundPlayer
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // Ignores callbacks from a player that has since been replaced or released.
        if (soundPlayer.mediaPlayer === mediaPlayer && !soundPlayer.released) {
            soundPlayer.playing = true
            // playing is set even when startWhenPrepared is false; playback starts only when it is set.
            if (soundPlayer.startWhenPrepared) {
                val runnable = soundPlayer.progressRunnable
                try {
                    mediaPlayer.start()
                } catch (e: IllegalStateException) {
                    // If start fails, the player is released and the progress runnable is never
                    // posted.
                    soundPlayer.releasePlayer(mediaPlayer)
                    return
                }
                soundPlayer.handler.also {
                    try {
                        // Removing first keeps at most one pending copy of the progress runnable.
                        it.removeCallbacks(runnable)
                        it.post(runnable)
                    } catch (e: IllegalStateException) {
                        soundPlayer.releasePlayer(mediaPlayer)
                    }
                }
            }
        }
    }

}
