/*
 * Plays queued SVGA and VAP animations in one frame layout, and plays VAP assets seamlessly by
 * stacking a fresh surface view for each clip. Queued items go through enqueue, playNext and
 * playItem, which keep currentItem set so the shared fetch holder serves that item's resources.
 * Seamless playback keeps two PlayState slots: pendingState for the clip being prepared and
 * activeState for the one shown. applyPendingState promotes a pending state and releases the
 * previous active one. Player callbacks post tasks to a main-looper handler, and clearAll, also
 * run on detach, releases both states, the queue and both players.
 */
package com.example.common.widget.playresource

import anim.AnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import com.tencent.qgame.animplayer.inter.IAnimListener as PlayAnimCallback
import app.callbacks.DispatchTask2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import com.example.common.utils.pictureSelector.MediaCopyTask
import com.example.common.utils.resolveUrl
import com.example.common.widget.svga.PlayOneByOneSvgaImageView
import com.example.common.widget.vap.VapAnimView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.tencent.qgame.animplayer.util.ScaleType
import java.net.URL
import java.util.LinkedList

class PlayMp4SvgaResourceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        // 待播放的状态已有配置时切换为当前状态，并释放之前的状态
        @JvmStatic
        fun applyPendingState(
                onVideoRender: ((Int, com.tencent.qgame.animplayer.AnimConfig) -> Unit)?,
                state: PlayState,
                view: PlayMp4SvgaResourceView) {
            // Does nothing until a config is set on the state, and drops the call when a newer
            // playAssetSeamlessly has replaced the state, so a stale clip is never promoted.
            val config = state.config ?: return
            if (view.pendingState != state) {
                return
            }
            val previousState = view.activeState
            state.ready = true
            view.activeState = state
            // The render callback fires only while the view still has a listener set, even though
            // the caller passed one.
            if (view.videoRenderListener != null && onVideoRender != null) {
                onVideoRender(state.index, config)
            }
            // The old clip is removed only after the new one is marked ready, and the equality
            // check keeps the just-promoted state from being released.
            if (previousState != null && previousState != state) {
                view.releaseState(previousState)
            }
        }
    }

    private val svgaView: PlayOneByOneSvgaImageView = PlayOneByOneSvgaImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val vapView: VapAnimView = VapAnimView(context).also {
        it.setScaleType(ScaleType.CENTER_CROP)
    }
    var playAnimListener: AnimListener? = null
    /**
     * Read when playAssetSeamlessly starts a clip, so changing it later does not affect clips
     * already running.
     */
    private var videoRenderListener: ((Int, com.tencent.qgame.animplayer.AnimConfig) -> Unit)? = null
    /**
     * Can equal activeState once promoted, which clearAll and playAssetSeamlessly check so one
     * state is not released twice.
     */
    var pendingState: PlayState? = null
    var activeState: PlayState? = null

    /**
     * 要播放的资源队列
     */
    private val queue = LinkedList<ChatPlayResourceData>()

    /**
     * 当前播放的资源
     */
    private var currentItem: ChatPlayResourceData? = null

    private var scaleType = ScaleType.CENTER_CROP
    private var loop: Int = 1
    /**
     * Every listener callback in this class posts its task here, so those tasks run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    class SurfaceAnimView(context: Context) : AnimView(context) {
        var frameCallback: (() -> Unit)? = null

        // Invoked on each frame the texture receives; playAssetSeamlessly uses it to detect
        // rendered frames before promotion.
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            frameCallback?.invoke()
        }
    }

    class PlayState(val view: SurfaceAnimView) {
        /**
         * Volatile so that a cancellation set by releaseState is seen by FetchResourceDelegate
         * even when it reads from another thread.
         */
        @Volatile
        var cancelled: Boolean = false
        /**
         * Set only by applyPendingState; until then frameCallback keeps posting on every frame.
         */
        var ready: Boolean = false
        var config: com.tencent.qgame.animplayer.AnimConfig? = null
        /**
         * Starts at -1 and is passed with config to the render callback when applyPendingState
         * promotes the state.
         */
        var index: Int = -1
    }


    init {
        val animListener = object : AnimListener {
            override fun onAnimStart() {
                handler.post(PlayMp4SvgaTask(this@PlayMp4SvgaResourceView, 1))
            }

            override fun onAnimStop() {
                handler.post(PlayMp4SvgaTask(this@PlayMp4SvgaResourceView, 2))
            }

            override fun onAnimRepeat() {
            }

            override fun onFinish() {
                handler.post(PlayMp4SvgaTask(this@PlayMp4SvgaResourceView, 0))
            }
        }
        svgaView.animListener = animListener
        //需要每次获取提前存放好的data
        this@PlayMp4SvgaResourceView.vapView.setFetchResource(object : FetchImageHolder {
            override fun fetchImage(config: absllqlh_2, loadImage: (Bitmap?) -> Unit) {
                // currentItem is read on each request, so answers follow the item playing now, and
                // are null after playNext clears it.
                val fetchResource = currentItem?.fetchResource
                if (fetchResource == null) {
                    loadImage.invoke(null)
                } else {
                    // Exceptions from the item's fetcher are caught and answered with null, so the
                    // player still gets its image callback.
                    try {
                        fetchResource.fetchImage(config, loadImage)
                    } catch (e: Exception) {
                        loadImage(null)
                        Log.e(javaClass.name, e.toString())
                    }
                }
            }

            override fun fetchText(config: absllqlh_2, loadText: (String?) -> Unit) {
                val fetchResource = currentItem?.fetchResource
                if (fetchResource == null) {
                    loadText.invoke(null)
                } else {
                    fetchResource.fetchText(config, loadText)
                }
            }

            override fun releaseResource(configList: ArrayList<absllqlh_2>) {
                currentItem?.fetchResource?.releaseResource(configList)
            }

        })
        // vapView is added after svgaView and draws on top; seamless surfaces are later inserted
        // at index 0, under both.
        this@PlayMp4SvgaResourceView.addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        this@PlayMp4SvgaResourceView.addView(vapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        vapView.animListener = animListener
    }

    fun enqueue(
            playResource: ChatPlayResourceData) {
        // A seamless clip in progress is torn down first; clearAll also empties the queue, so
        // earlier queued items are dropped too.
        if (pendingState != null) {
            clearAll()
        }
        this.queue.add(playResource)
        // While anything is still playing, the new item just waits in the queue.
        if (isBusy().not()) {
            playNext()
        }
    }

    /** Plays the mp4 when one is given, otherwise the svga, both from their urls. */
    fun playMp4OrSvga(mp4Url: String, svgaUrl: String) {
        // With mp4Url empty and svgaUrl "a/b.svga", url is "a/b.svga" and "svga" is passed on; a
        // url with no dot passes the whole string.
        val url = mp4Url.ifEmpty { svgaUrl }
        enqueue(ChatPlayResourceData(url, ChatAnimTypeEnum.fromExtension(url.substringAfterLast('.'))))
    }

    fun playNext() {
        // Cleared before popping so fetch requests get null once the queue is empty; while
        // detached, items stay queued.
        currentItem = null
        if (this.queue.isNotEmpty() && this.isAttachedToWindow) {
            val popItem = this.queue.pop()
            this.playItem(popItem)
        }
    }

    fun isBusy(): Boolean {
        return svgaView.playing || vapView.isRunning() ||
                activeState?.view?.isRunning() == true ||
                pendingState?.view?.isRunning() == true
    }

    fun playAssetSeamlessly(
            assetsFileName: String, fetchResource: FetchImageHolder?) {
        // SVGA files take the playAsset path, which clears everything and plays without a surface
        // swap.
        if (assetsFileName.endsWith(".svga", ignoreCase = true)) {
            playAsset(assetsFileName, fetchResource)
            return
        }
        val oldPendingState = pendingState
        // First seamless clip: all other playback stops and the fetch holder loses its item.
        if (oldPendingState == null) {
            clearAll()
            currentItem = null
        } else {
            // If the previous clip A was never promoted, it is released and replaced here; if A
            // was promoted, pendingState equals activeState, so A keeps showing until the new clip
            // is promoted and applyPendingState releases it.
            pendingState = activeState
            if (oldPendingState != pendingState) {
                releaseState(oldPendingState)
            }
        }
        val surfaceAnimView = SurfaceAnimView(context)
        val pendingState = PlayState(surfaceAnimView)
        // Listeners are captured now, so later setter calls affect only later clips.
        val playAnimListener = this.playAnimListener
        val videoRenderListener = this.videoRenderListener
        this.pendingState = pendingState
        surfaceAnimView.setScaleType(scaleType)
        surfaceAnimView.setLoop(loop)
        // The delegate checks this state's cancelled flag, so a released clip stops receiving
        // images and text.
        surfaceAnimView.setFetchResource(FetchResourceDelegate(pendingState, fetchResource))
        surfaceAnimView.setAnimListener(object : PlayAnimCallback {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                handler.post(CheckedChangeTask(this@PlayMp4SvgaResourceView, pendingState, true, playAnimListener))
            }

            override fun onVideoComplete() {
                handler.post(CheckedChangeTask(this@PlayMp4SvgaResourceView, pendingState, false, playAnimListener))
            }

            override fun onVideoDestroy() {
                handler.post(DispatchTask2(this@PlayMp4SvgaResourceView, 17, pendingState, playAnimListener))
            }

            override fun onVideoRender(frameIndex: Int, config: com.tencent.qgame.animplayer.AnimConfig?) {
                surfaceAnimView.postOnAnimation(MediaCopyTask(
                        this@PlayMp4SvgaResourceView,
                        pendingState,
                        config,
                        frameIndex,
                        videoRenderListener ?: { _: Int, _: com.tencent.qgame.animplayer.AnimConfig -> }))
            }

            override fun onVideoConfigReady(config: com.tencent.qgame.animplayer.AnimConfig): Boolean {
                return true
            }

            override fun onVideoStart() {
            }
        })
        surfaceAnimView.frameCallback = {
            if (pendingState.ready.not()) {
                handler.post(DispatchTask2(this@PlayMp4SvgaResourceView, 18, pendingState, videoRenderListener))
            }
        }
        // Index 0 places the new surface behind all existing children, so the active clip keeps
        // covering it until it is released.
        addView(surfaceAnimView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surfaceAnimView.startPlay(context.assets, assetsFileName)
    }

    private fun releaseState(state: PlayState) {
        // Cancelled first so fetches arriving during the stop get null; clearing frameCallback
        // stops further posts from this view.
        state.cancelled = true
        state.view.frameCallback = null
        state.view.stopPlay()
        removeView(state.view)
    }

    fun isActiveShowing(): Boolean {
        val currentState = activeState ?: return false
        return currentState.ready && currentState.view.isRunning()
    }

    fun clearAll() {
        val oldPendingState = pendingState
        val oldActiveState = activeState
        // Both slots are nulled before releasing, and a pending state equal to the active one is
        // released only once.
        pendingState = null
        activeState = null
        if (oldPendingState != null && oldPendingState != oldActiveState) {
            releaseState(oldPendingState)
        }
        if (oldActiveState != null) {
            releaseState(oldActiveState)
        }
        this.queue.clear()
        // clearAfterFinished is set by setKeepSvgaLastFrame.
        if (this.svgaView.clearAfterFinished) {
            this.svgaView.releaseAll()
        } else {
            //保留预期最后一帧
            this.svgaView.stopPlayback(true)
            this.svgaView.recycleBitmaps()
        }
        this.vapView.stopPlay()
    }

    fun playItem(
            item: ChatPlayResourceData) {
        // Set before starting so the vap fetch holder serves this item's resources from the first
        // request.
        currentItem = item
        svgaView.stopPlayback(true)
        svgaView.recycleBitmaps()
        vapView.stopPlay()
        val resourceUrl = item.resourceUrl
        // Types not handled here skip to the next queued item.
        when (item.resourceType) {
            ChatAnimTypeEnum.ASSETS_SVGA -> this.svgaView.play(resourceUrl)
            ChatAnimTypeEnum.ASSETS -> this.vapView.playFromAssets(resourceUrl)
            ChatAnimTypeEnum.REMOTE_SVGA -> {
                // Remote SVGA bypasses svgaView's own URL queue, which is emptied, and decodes the
                // resolved URL directly.
                svgaView.urlQueue.clear()
                svgaView.currentUrl = resourceUrl
                svgaView.assetLoading = true
                val svgaLoadCallback = PlayOneByOneSvgaImageView.SvgaLoadCallback(svgaView, resourceUrl, null)
                svgaView.loader.decodeFromURL(URL(resourceUrl.resolveUrl()), svgaLoadCallback)
            }
            ChatAnimTypeEnum.REMOTE -> {
                //vap播放远程资源
                this.vapView.playFromUrl(resourceUrl)
            }
            else -> playNext()
        }
    }

    //播放asset中的资源动画,类型只有两种可能:ASSETS，ASSETS_SVGA
    fun playAsset(assetFileName: String, fetchResource: FetchImageHolder?) {
        // The match ignores case, so "x.SVGA" plays as SVGA; any other name plays as a VAP asset.
        val type = if (assetFileName.endsWith(".svga", ignoreCase = true)) ChatAnimTypeEnum.ASSETS_SVGA else ChatAnimTypeEnum.ASSETS

        val playResource = ChatPlayResourceData(assetFileName, type, fetchResource)
        //每次都需要清理掉

        clearAll()
        // Plays at once, outside the queue that clearAll has just emptied.
        playItem(playResource)
    }

    /**
     * 已经在界面不可见的时候回收
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAll()
    }

    fun setKeepSvgaLastFrame(keepLastFrame: Boolean) {
        // Stored inverted: keeping the last frame makes clearAll stop and recycle instead of
        // releasing all.
        this.svgaView.clearAfterFinished = keepLastFrame.not()
    }

    fun setOnPlayAnimListener(playAnimListener: AnimListener?) {
        this.playAnimListener = playAnimListener
    }

    /**
     * 设置 视频帧回调
     * @param onVideoRender 回调(帧序列，配置)
     */
    fun setOnVideoRenderListener(onVideoRender: ((Int, com.tencent.qgame.animplayer.AnimConfig) -> Unit)?) {
        this.videoRenderListener = onVideoRender
        // Stored as given for seamless clips, and wrapped for vapView so frames with a null config
        // are dropped.
        this.vapView.setOnVideoRenderListener(onVideoRender?.let { render -> { index: Int, config: com.tencent.qgame.animplayer.AnimConfig? -> if (config != null) render(index, config) } })
    }

    fun setPlayLoop(loop: Int) {
        // Stored for seamless clips started later; surfaces already playing keep their loop count.
        this.loop = loop
        this.svgaView.setLoops(loop)
        this.vapView.setLoop(loop)
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        // CENTER_CROP stays CENTER_CROP, FIT_CENTER and CENTER_INSIDE become FIT_CENTER, and any
        // other type, such as CENTER, becomes FIT_XY; the stored value applies to later seamless
        // clips.
        this.scaleType = when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> {
                ScaleType.CENTER_CROP
            }
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.CENTER_INSIDE -> {
                ScaleType.FIT_CENTER
            }
            else -> {
                ScaleType.FIT_XY
            }
        }
        when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> {
                this.vapView.setScaleType(ScaleType.CENTER_CROP)
            }
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.CENTER_INSIDE -> {
                this.vapView.setScaleType(ScaleType.FIT_CENTER)
            }
            else -> {
                this.vapView.setScaleType(ScaleType.FIT_XY)
            }
        }
        // svgaView takes the ImageView type unmapped.
        this.svgaView.setScaleType(scaleType)
    }
}
