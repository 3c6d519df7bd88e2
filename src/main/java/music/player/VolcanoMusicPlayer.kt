/*
 * Wraps the RTC engine's media player 0 and relays its events to the base listener. The event
 * handler is installed while the player is created. Progress reports pair the player's total
 * duration with the current progress. Engine states are translated through stateMap before they
 * reach the listener.
 */
package music.player

import com.blankj.utilcode.util.LogUtils
import com.ss.bytertc.engine.IMediaPlayerEventHandler
import com.ss.bytertc.engine.audio.IMediaPlayer
import com.ss.bytertc.engine.data.PlayerError
import com.ss.bytertc.engine.data.PlayerState
import com.lantaren.bean.MusicMediaPlayerState
import com.lantaren.bean.MusicPlayerStatusBean
import com.lantaren.utils.volcano.VolcanoEngineRoomUtils

class VolcanoMusicPlayer(currentMusicStatus: MusicPlayerStatusBean):MusicPlayerBase(currentMusicStatus) {
    val tag = "VolcanoMusicPlayerImpl"
    var playerState: PlayerState = PlayerState.IDLE
    /**
     * Collapses engine states into the app's states. Idle, failed and stopped count as not
     * playing, while preloaded and opened already count as playing.
     */
    val stateMap = mapOf(
        PlayerState.IDLE to MusicMediaPlayerState.NO_PLAY, PlayerState.FAILED to MusicMediaPlayerState.NO_PLAY,
        PlayerState.STOPPED to MusicMediaPlayerState.NO_PLAY, PlayerState.PRELOADED to MusicMediaPlayerState.PLAYING,
        PlayerState.OPENED to MusicMediaPlayerState.PLAYING, PlayerState.PLAYING to MusicMediaPlayerState.PLAYING,
        PlayerState.PAUSED to MusicMediaPlayerState.PAUSING, PlayerState.FINISHED to MusicMediaPlayerState.PLAY_ENDED
    )
    val mediaPlayer: IMediaPlayer = VolcanoEngineRoomUtils.rtcEngine.getMediaPlayer(0)
        .also {
            it.setEventHandler(object : IMediaPlayerEventHandler {
                override fun onMediaPlayerPlayingProgress(playerId: Int, progress: Long) {
                    val totalTime = it.totalDuration
                    listener?.onProgress(totalTime, progress)
                    LogUtils.i(tag, "totalTime = $totalTime , progress = $progress")
                }
                override fun onMediaPlayerStateChanged(playerId: Int, state: PlayerState, error: PlayerError?) {
                    LogUtils.d(tag, "playerId = $playerId , state = $state, error = $error")
                    // The raw state is kept even when stateMap has no entry for it, and in that
                    // case the listener is not called.
                    playerState = state
                    stateMap[playerState]?.let { listener?.onStateChanged(it) }
                }
            })
        }

}
