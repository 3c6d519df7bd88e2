/*
 * Holds the shared music status and an optional listener, which a player notifies with progress
 * and mapped state changes.
 */
package music.player

import com.lantaren.bean.MusicMediaPlayerState
import com.lantaren.bean.MusicPlayerStatusBean

abstract class MusicPlayerBase(val mCurrentMusicStatus: MusicPlayerStatusBean) {

    var listener: Listener? = null

    interface Listener {
        /**
         * @param totalTime 音频总时长
         * @param progress 当前进度时长
         */
        fun onProgress(totalTime: Long, progress: Long)
        fun onStateChanged(state: MusicMediaPlayerState)
    }
}
