// Stand-in for VAP (com.tencent.qgame.animplayer.AnimView), written from the app's calls: the view the app
// plays VAP videos in. It holds the player and the last file; playback is AnimPlayer's plain stand-in, so
// nothing is drawn, but the listener hears start, frames and completion.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.file.AssetsFileContainer
import com.tencent.qgame.animplayer.file.FileContainer
import com.tencent.qgame.animplayer.file.IFileContainer
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.inter.OnResourceClickListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IAnimView {
    private var player: AnimPlayer = AnimPlayer(this)
    private var lastFile: IFileContainer? = null
    private var fetchResource: IFetchResource? = null
    private var resourceClickListener: OnResourceClickListener? = null
    private var scaleType = ScaleType.FIT_XY

    override fun thisPost(runnable: Runnable) {
        post {
            // A stop or a newer start drops this run.
            if (player.startRunnable === runnable) runnable.run()
        }
    }

    fun setAnimListener(animListener: IAnimListener?) {
        player.animListener = animListener
    }

    fun setFetchResource(resourceRequest: IFetchResource?) {
        fetchResource = resourceRequest
    }

    fun setOnResourceClickListener(resourceClickListener: OnResourceClickListener?) {
        this.resourceClickListener = resourceClickListener
    }

    fun getScaleType(): ScaleType = scaleType

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    fun setLoop(playLoop: Int) {
        player.playLoop = playLoop
    }

    open fun startPlay(file: File) {
        if (!file.exists()) {
            player.animListener?.onFailed(10007, "file not exists")
            return
        }
        startPlay(FileContainer(file))
    }

    open fun startPlay(assetManager: AssetManager, assetsPath: String) {
        startPlay(AssetsFileContainer(assetManager, assetsPath))
    }

    private fun startPlay(fileContainer: IFileContainer) {
        lastFile?.close()
        lastFile = fileContainer
        player.startPlay(fileContainer)
    }

    open fun stopPlay() {
        player.stopPlay()
    }

    fun isRunning(): Boolean = player.isRunning

    /** Called each time a frame reaches the surface; this stand-in draws none, so it is not called. */
    open fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }
}
