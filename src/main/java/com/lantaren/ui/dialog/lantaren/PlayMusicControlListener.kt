/*
 * Turns user actions on the music control view into calls on the music dialog's view model and the
 * bound MusicPlayerService. Mode and volume changes are written to the service's player status,
 * saved to the preference store and applied. Play, pause, next and seeking go through the view
 * model or the media player. When the view model has no binder, the service-based callbacks do
 * nothing.
 */
package com.lantaren.ui.dialog.lantaren

import android.view.View
import app.device.PreferenceStore
import com.ss.bytertc.engine.data.AudioMixingType
import com.lantaren.bean.MusicMediaPlayerState
import com.lantaren.bean.PlayerMode
import com.lantaren.bean.PlayerStatusRecord
import com.lantaren.services.MusicPlayerService
import com.lantaren.widgets.music_control.MusicPlayerControlView
class PlayMusicControlListener(val dialog: LantaRenPlayMusicDialog) :
    MusicPlayerControlView.MusicPlayerListener {

    /**
     * 播放模式切换
     */
    override fun onPlayModeChanged(playMode: PlayerMode) {
        dialog.playMusicViewModel.binder?.let { binder ->
            val service = binder.getService(MusicPlayerService::class.java)
            service.playerStatus.apply {
                this.playerMode = playMode
                // Both fields are saved together under one key, so a mode change also persists the
                // current refreshInterval.
                PreferenceStore.put(
                    PlayerStatusRecord(this.refreshInterval, this.playerMode.value),
                    "LantaRenMusicPlayerStatus"
                )
            }
            // Emitted after saving, so subscribers receive the updated mode.
            service.playerStatusSubject.emit(service.playerStatus)
        }
    }

    /**
     * 播放或者暂停
     */
    override fun onPlayStatusChanged(playing: Boolean) {
        val viewModel = dialog.playMusicViewModel
        if (playing) {
            val stateLiveData = viewModel.playerState
            val state = stateLiveData.value
            val playlistLiveData = viewModel.playlist
            val playlist = playlistLiveData.value
            // The current track is resumed if it is still in the playlist; otherwise the pick
            // comes from firstOrNull.
            val nextMusic = playlist?.find {
                it.id == stateLiveData.value?.musicBean?.id
            } ?: playlist?.let { it.firstOrNull() }
            if (nextMusic == null) {
                // No availiable music should stop
                state?.playStatus = MusicMediaPlayerState.NO_PLAY
                // The same state object is set back to notify observers of NO_PLAY; if the state
                // was null, null is set.
                stateLiveData.setValue(state)
            } else {
                viewModel.playMusic(nextMusic)
            }
        } else {
            viewModel.pauseMusic()
        }
    }

    override fun onSeekTrackingChanged(tracking: Boolean) {

        if (tracking) {
            // Only the start of tracking acts: the divider is shown, and a tap on it runs
            // DialogClickListener type 0, which hides the volume view and the divider again.
            dialog.mBinding!!.divider.visibility = View.VISIBLE
            dialog.mBinding!!.divider.setOnClickListener(DialogClickListener(dialog, 0))
        }
    }

    override fun onVolumeChanged(volume: Int) {
        dialog.playMusicViewModel.binder?.let { binder ->
            val service = binder.getService(MusicPlayerService::class.java)
            service.playerStatus.apply {
                // The volume is stored in refreshInterval, the first value of the saved record,
                // then applied to the player for both playout and publishing.
                this.refreshInterval = volume
                PreferenceStore.put(
                    PlayerStatusRecord(this.refreshInterval, this.playerMode.value),
                    "LantaRenMusicPlayerStatus"
                )
                service.mediaPlayerManager.mediaPlayer.setVolume(
                    volume,
                    AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH
                )
            }
        }
    }

    override fun onNextClicked() {
        dialog.playMusicViewModel.nextSong()
    }

    override fun onProgressChanged(progress: Int, max: Int) {

        dialog.playMusicViewModel.binder?.let { binder ->
            val service = binder.getService(MusicPlayerService::class.java)
            service.mediaPlayerManager.let {
                // A state missing from stateMap counts as NO_PLAY.
                val currentPlayerState =
                    it.stateMap[it.playerState] ?: MusicMediaPlayerState.NO_PLAY
                when (currentPlayerState) {
                    MusicMediaPlayerState.PAUSING, MusicMediaPlayerState.PLAYING -> {
                        val mediaPlayer = it.mediaPlayer

                        val totalDuration = mediaPlayer.totalDuration
                        // The bar position is scaled to the track: progress 30 of max 60 on a
                        // totalDuration of 240 gives 120; progress 60 of 60 gives 240, which is
                        // clamped to 239 so the position stays inside the track.
                        val seek = (progress.toFloat() / max) * totalDuration
                        mediaPlayer.setPosition(if (seek >= totalDuration && totalDuration > 0f) (totalDuration - 1).toInt() else seek.toInt())
                    }

                    else -> {
                        // Outside pausing or playing, no seek happens; the stored progress is
                        // reset to zero and emitted so subscribers see zero.
                        service.playerStatus.musicProgress.also { progress ->
                            progress.currentTime = 0L
                            progress.totalTime = 0L
                        }.also {
                            service.progressSubject.emit(it)
                        }
                    }
                }
            }
        }
    }
}
