/*
 * Plays VAP animations from assets or from downloaded URLs, and queues a new source behind the one
 * that is running. Each play request clears the pending config. It then either starts at once, or,
 * while playback runs, stores the new source and stops. The listener installed in init starts that
 * stored source on onVideoComplete, or reports finish when nothing is queued. URL playback
 * downloads to a file named by the URL's md5, and the download callback rechecks released and the
 * pending URL so that stale results are dropped. release detaches listeners, cancels downloads
 * and, through reflection, swaps the player's view for a placeholder.
 */
package com.example.common.widget.vap

import anim.AnimListener
import com.tencent.qgame.animplayer.inter.IAnimListener as AnimEventListener
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ContextThemeWrapper
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DownFileUtils2 as DownloadUtils
import com.example.common.utils.md5
import com.example.common.utils.resolveUrl
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimPlayer
import com.tencent.qgame.animplayer.AnimView
import io.reactivex.disposables.CompositeDisposable
import com.tencent.qgame.animplayer.file.IFileContainer as AudioSource
import java.io.File

/**
 * 可安全切换资源、安全退出的 VAP 播放器。
 *
 * 一旦 [release]，后续播放命令与下载完成回调都不再进入播放逻辑。
 */
class VapAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AnimView(
    ContextThemeWrapper(context, R.style.VapAnimViewTextureSafeTheme),
    attrs,
    defStyle
) {

    /** 动画开始、失败、完成与销毁的回调。 */
    var animListener: AnimListener? = null
    val isPlaying: Boolean get() = isRunning()

    /** 视频帧渲染回调，透传给外部。 */
    private var onVideoRenderListener: ((Int, AnimConfig?) -> Unit)? = null

    fun setOnVideoRenderListener(listener: ((Int, AnimConfig?) -> Unit)?) {
        onVideoRenderListener = listener
    }

    /** release 之后为 true，重复调用 release 不再生效。 */
    @Volatile
    private var released = false

    /** 是否正在下载。 */
    var downloading = false
    val isDownloading get() = downloading
    /**
     * Holds the single pending source; each play entry point clears all three fields before
     * setting one.
     */
    private val config = VapAnimConfig()

    /**
     * Collects download subscriptions so that detaching or release can cancel them.
     */
    private val disposables = CompositeDisposable()

    init {
        setAnimListener(object : AnimEventListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                animListener?.onFailed()
            }

            override fun onVideoComplete() {
                // After release, queued sources are not started and onFinish is not reported.
                if (released) {
                    return
                }
                // The pending values are read into locals first because the clearing below would
                // otherwise lose them.
                val currentConfig = config
                val pendingAssetsPath = currentConfig.assetsPath
                val pendingFile = currentConfig.fileFromUrl
                // 先清队列，再启动下一段
                currentConfig.also {
                    it.assetsPath = null
                    it.fileFromUrl = null
                    it.waitPlayUrl = null
                }
                when {
                    // Assets are checked first. A source stored by playFromAssets or a finished
                    // download while a clip was running is started here once that clip completes.
                    pendingAssetsPath != null -> startPlay(this@VapAnimView.context.assets, pendingAssetsPath)
                    pendingFile != null -> startPlay(pendingFile)
                    else -> animListener?.onFinish()
                }
            }

            override fun onVideoStart() {
                animListener?.onStart()
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                this@VapAnimView.onVideoRenderListener?.invoke(frameIndex, config)
            }



            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                return true
            }

            override fun onVideoDestroy() {
                animListener?.onDestroy()
            }
        })
    }

    override fun startPlay(file: File) {
        // Cancels any view Animation still attached before the new file starts.
        clearAnimation()
        super.startPlay(file)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear cancels running downloads but keeps the composite usable after reattach.
        disposables.clear()
    }

    fun playUrl(url: String?) = playFromUrl(url)

    /**
     * `assetPath`, `fileFromUrl` 互斥
     *
     */
    fun playFromUrl(url: String?) {
        if (released) return
        val resolvePhotoResourceUrl = url.resolveUrl()
        // Dropping the old waitPlayUrl makes an in-flight download for an earlier URL fail the
        // match check in its callback.
        config.also {
            it.assetsPath = null
            it.fileFromUrl = null
            it.waitPlayUrl = null
        }
        // An empty resolved URL fails at once and leaves downloading unchanged.
        if (resolvePhotoResourceUrl.isEmpty()) {
            animListener?.onFailed()
            return
        }
        config.waitPlayUrl = resolvePhotoResourceUrl
        downloading = true
        val onDownloaded: (String?) -> Unit = onDownloaded@{ filePath ->
            // 下载完成时重新校验：已释放或 URL 已变化则忽略
            if (released) return@onDownloaded
            // Example: after playFromUrl(A) and then playFromUrl(B), A's callback sees waitPlayUrl
            // B and exits, leaving downloading true for B.
            if (resolvePhotoResourceUrl != config.waitPlayUrl) {
                // A cleared waitPlayUrl means no newer download is pending, so the flag ends here.
                if (config.waitPlayUrl == null) downloading = false
                return@onDownloaded
            }
            downloading = false
            if (filePath.isNullOrEmpty()) {
                animListener?.onFailed()
                return@onDownloaded
            }
            val file = File(filePath)
            if (!file.exists()) {
                animListener?.onFailed()
                return@onDownloaded
            }
            // When a clip is running the file is only queued, and the completion handler starts
            // it.
            if (this@VapAnimView.isRunning()) {
                // 正在播放时先记录文件，再停止当前播放
                config.fileFromUrl = file
                stopPlay()
            } else {
                // The pending fields are cleared before starting so that a later completion does
                // not replay this file.
                config.also {
                    it.assetsPath = null
                    it.fileFromUrl = null
                    it.waitPlayUrl = null
                }
                startPlay(file)
            }
        }
        // The same URL always maps to the same file name in the same directory.
        val fileName = md5(resolvePhotoResourceUrl) + ".mp4"
        // getExternalFilesDir returns null when external storage is unavailable.
        val dirPath = BaseApplication.mContext.getExternalFilesDir("mp4/")?.absolutePath
        if (dirPath == null) {
            LogUtils.e("DownFileUtils2", "MP4 file path is null")
            // Going through onDownloaded keeps one failure path: the URL still matches, so
            // downloading is reset and onFailed is reported.
            onDownloaded(null)
            return
        }
        DownloadUtils.downFileWithCache(
            resolvePhotoResourceUrl,
            fileName,
            dirPath,
            onDownloaded,
            disposables
        )

    }

    fun release() {
        if (released) return
        // Set first so that download callbacks and completions arriving during or after release
        // are ignored.
        released = true
        animListener = null
        onVideoRenderListener = null
        config.also {
            it.assetsPath = null
            it.fileFromUrl = null
            it.waitPlayUrl = null
        }
        downloading = false
        disposables.clear()
        stopPlay()
        val detachedView = NoOpAnimViewHolder.emptyAnimView
        try {
            val playerField = AnimView::class.java.getDeclaredField("player")
                .apply { isAccessible = true }
            // If no player is present, release ends here, after listeners, downloads and playback
            // have already been cleared.
            val player = playerField.get(this) as? AnimPlayer ?: return
            val lastFileField = AnimView::class.java.getDeclaredField("lastFile")
                .apply { isAccessible = true }
            val finalFileHandle = NoOpAnimViewHolder.FileClosingListener(
                lastFileField.get(this) as? AudioSource
            )
            // The view's own listener stops receiving events, and the last file now belongs to
            // finalFileHandle, which closes it on completion.
            player.animListener = finalFileHandle
            // Clearing lastFile leaves finalFileHandle as the only holder of the file in this
            // view.
            lastFileField.set(this, null)
            player.startRunnable = null
            setFetchResource(null)
            setOnResourceClickListener(null)
            // The player's view reference now points to the shared placeholder instead of this
            // view.
            AnimPlayer::class.java.getDeclaredField("animView")
                .apply { isAccessible = true }
                .set(player, detachedView)
            removeAllViews()
            // When decoder is null the file is closed here. Otherwise closing is left to
            // finalFileHandle.
            if (player.decoder == null) finalFileHandle.closeFile()
        } catch (error: ReflectiveOperationException) {
            // 反射失败只记录日志，不中断释放流程
            Log.e("VapPlayerRelease", "无法解除 VAP 播放器的页面引用", error)
        }
    }

    /**
     * Mutable holder for the three pending-source fields, written only by this view.
     */
    private data class VapAnimConfig(
        var assetsPath: String? = null,
        var fileFromUrl: File? = null,
        var waitPlayUrl: String? = null
    )

    fun playFromAssets(assetsPath: String) {
        if (released) return
        config.also {
            it.assetsPath = null
            it.fileFromUrl = null
            it.waitPlayUrl = null
        }
        /**
         * A download still in flight will find waitPlayUrl null and exit without starting
         * playback.
         */
        downloading = false
        /**
         * While playing, the asset path is queued and the completion handler starts it.
         */
        if (this.isRunning()) {
            config.assetsPath = assetsPath
            this.stopPlay()
        } else {
            this.startPlay(context.assets, assetsPath)
        }

    }
}
