// Stand-in for VAP (com.tencent.qgame.animplayer.AnimPlayer), written from the app's calls: a plain player
// that decodes nothing. A start runs on the view's thread: config ready, start and one render per frame of
// a one-second clip go to animListener; a single-pass play then completes and is destroyed, a looping play
// (playLoop > 1) keeps running until stopPlay, which completes it. So the app's flow goes on.
package com.tencent.qgame.animplayer

import com.tencent.qgame.animplayer.file.IFileContainer
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.plugin.AnimPluginManager

class AnimPlayer(var animView: IAnimView) {
    var animListener: IAnimListener? = null
    var playLoop = 0
    var isRunning = false
    /** What is being played; null when nothing is. */
    var fileContainer: IFileContainer? = null
    /** The decoder and its renderer; the plain player decodes nothing, so it stays null. */
    var decoder: Decoder? = null
    val configManager = AnimConfigManager()
    var supportMaskBoolean = false
    var maskEdgeBlurBoolean = false
    /** The pending start, dropped by a stop. */
    var startRunnable: Runnable? = null
    /** The plugins that AnimPlayerView hands touches to while playing. */
    val pluginManager = AnimPluginManager()

    fun startPlay(fileContainer: IFileContainer) {
        stopPlay()
        val config = AnimConfig().apply { totalFrames = fps }
        this.fileContainer = fileContainer
        configManager.config = config
        isRunning = true
        val run = Runnable {
            startRunnable = null
            if (animListener?.onVideoConfigReady(config) == false) {
                end()
                return@Runnable
            }
            animListener?.onVideoStart()
            for (frame in 0 until config.totalFrames) {
                if (!isRunning) return@Runnable
                animListener?.onVideoRender(frame, config)
            }
            if (playLoop <= 1) end()
        }
        startRunnable = run
        animView.thisPost(run)
    }

    private fun end() {
        isRunning = false
        fileContainer = null
        val listener = animListener
        listener?.onVideoComplete()
        listener?.onVideoDestroy()
    }

    fun stopPlay() {
        startRunnable = null
        if (isRunning) end()
    }
}
