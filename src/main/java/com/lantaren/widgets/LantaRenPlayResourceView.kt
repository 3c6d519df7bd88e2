/*
 * Plays queued SVGA animations and VAP (MP4) videos one after another in two stacked child views.
 * For VAP items whose fetcher is a CustomizedCarFetchResource, it also draws a scrolling bitmap
 * strip over the video. enqueue adds items to pendingQueue and calls playNext only when nothing is
 * playing, busy or downloading. The shared animListener calls playNext on finish or failure, so
 * the queue drains itself. currentPlayResourceData holds the item in play and is read by the fetch
 * bridge, the render listener and dispatchDraw, which draws from the frame and AnimConfig that the
 * listener stores.
 */
package com.lantaren.widgets

import anim.AnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.example.common.utils.RxCallBack
import com.example.common.widget.svga.PlayOneByOneSvgaImageView
import com.example.common.widget.vap.VapAnimView
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.mix.FrameAll
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import com.lantaren.constants.AnimTypeEnum
import com.lantaren.widgets.carfetchresource.CustomizedCarFetchResource
import java.util.LinkedList
import kotlin.math.max

/**
 * 一个播放资源的组件，支持播放SVGA动画和VAP视频, 并按队列依次播放
 */
class LantaRenPlayResourceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Both players fill the view, and playItem resets both of them before starting either one.
     */
    private val svgaView = PlayOneByOneSvgaImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        clearsAfterStop = true
    }
    private val vapView = VapAnimView(context).apply {
        setScaleType(ScaleType.CENTER_CROP)
    }

    /**
     * FIFO: add appends at the tail and playNext pops the head.
     */
    private val pendingQueue: LinkedList<PlayResourceData> = LinkedList<PlayResourceData>()

    val playAnimFinishCallback = RxCallBack<Boolean>()
    /**
     * Emits true each time playNext starts another item, and false when the queue is empty or the
     * view is detached.
     */
    val playAnimStatusChangeCallback = RxCallBack<Boolean>()

    val onPlayingAnimCallback = RxCallBack<Boolean>()

    /**
     * Set by playItem and cleared at the start of playNext.
     */
    var currentPlayResourceData: PlayResourceData? = null
    /**
     * Written from the VAP render callback and read in dispatchDraw, and reset to null and -1
     * whenever a new item starts or everything is cleared.
     */
    @Volatile
    private var animConfig: AnimConfig? = null
    @Volatile
    private var currentFrame = -1

    private val animListener = object : AnimListener {
        override fun onVideoStart() {

        }

        override fun onVideoDestroy() {
        }

        // Failure and a normal finish both advance the queue, so one bad item does not stall the
        // later ones.
        override fun onFailed() {
            playAnimFinishCallback.emit(false)
            playNext()
        }

        override fun onFinish() {
            playAnimFinishCallback.emit(true)
            playNext()
        }
    }

    init {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(svgaView, layoutParams)
        addView(vapView, layoutParams)
        // Records frame data only when the current item carries a CustomizedCarFetchResource with
        // a bitmap, so other items trigger no extra redraws.
        vapView.setOnVideoRenderListener { frame, info ->
            val fetchResource = currentPlayResourceData?.fetchResource as? CustomizedCarFetchResource
            if (fetchResource == null || fetchResource.bitmap == null) {
                return@setOnVideoRenderListener
            }
            this@LantaRenPlayResourceView.currentFrame = frame
            animConfig = info
            postInvalidateOnAnimation()
        }
        vapView.animListener = animListener
        svgaView.animListener = animListener
        // Forwards the player's image, text and release requests to the current item's fetcher,
        // and answers null when the item has no fetcher.
        vapView.setFetchResource(object : FetchImageHolder {
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                val fetchResource = currentPlayResourceData?.fetchResource
                if (fetchResource == null) {
                    result.invoke(null)
                    return
                }
                fetchResource.fetchImage(resource, result)
            }

            override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                val fetchResource = currentPlayResourceData?.fetchResource
                if (fetchResource == null) {
                    result.invoke(null)
                    return
                }
                fetchResource.fetchText(resource, result)
            }

            override fun releaseResource(resources: ArrayList<Resource>) {
                currentPlayResourceData?.fetchResource?.releaseResource(resources)
            }
        })
    }

    /**
     * When the view is detached, pending items are not started and the status callbacks report
     * false.
     */
    fun playNext() {
        currentPlayResourceData = null
        if (pendingQueue.isNotEmpty() && isAttachedToWindow) {
            val entity = pendingQueue.pop()
            playItem(entity)
            playAnimStatusChangeCallback.emit(true)
        } else {
            playAnimStatusChangeCallback.emit(false)
            onPlayingAnimCallback.emit(false)
        }
    }

    /**
     * An unsupported resource type skips straight to playNext, so the chain continues until a
     * playable item starts or the queue is empty.
     */
    fun playItem(entity: PlayResourceData) {
        animConfig = null
        currentFrame = -1
        currentPlayResourceData = entity
        svgaView.recycleBitmaps()
        vapView.stopPlay()
        when (entity.resourceType) {
            AnimTypeEnum.MP4 -> {
                vapView.playFromUrl(entity.resourceUrl)
            }

            AnimTypeEnum.SVGA -> {
                svgaView.play(entity.resourceUrl)
            }

            else -> playNext()
        }
    }

    val isPlaying get() = svgaView.isPlaying || vapView.isRunning()

    fun enqueue(entity: PlayResourceData) {
        onPlayingAnimCallback.emit(true)
        pendingQueue.add(entity)
        // Busy and downloading are checked as well, so an item that is still loading is not
        // interrupted by a new start.
        if (isPlaying || svgaView.busy || vapView.isDownloading) {
            return
        }
        playNext()
    }

    /**
     * Only queued items are dropped; the item already playing is left alone.
     */
    fun removeByType(playAnimType: PlayAnimType) {
        pendingQueue.removeAll { it.playAnimType.typeId == playAnimType.typeId }
    }

    /**
     * Does not call playNext, so no status-change callback fires here.
     */
    fun clearAll() {
        animConfig = null
        currentFrame = -1
        pendingQueue.clear()
        svgaView.clear()
        vapView.stopPlay()
        onPlayingAnimCallback.emit(false)
    }

    /**
     * Detaching drops every queued item, and playNext also refuses to start while detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAll()
    }

    fun setPlayLoop(loop: Int) {
        svgaView.loops = loop
        vapView.setLoop(loop)
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        // VAP maps FIT_CENTER and CENTER_INSIDE to FIT_CENTER and every mode other than
        // CENTER_CROP to FIT_XY, while SVGA gets the mode unchanged.
        this.vapView.setScaleType(when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> ScaleType.CENTER_CROP
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.CENTER_INSIDE -> ScaleType.FIT_CENTER
            else -> ScaleType.FIT_XY
        })
        this.svgaView.scaleType = scaleType
    }

    /**
     * The strip is drawn only when there is a bitmap, a key, a parsed config and a frame entry
     * whose srcId equals the key; any missing piece returns after normal child drawing.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val resource = currentPlayResourceData?.fetchResource as? CustomizedCarFetchResource ?: return
        val config = animConfig ?: return
        val frame = currentFrame
        val targetWidth = width
        val targetHeight = height
        val bmp = resource.bitmap ?: return
        val targetId: String = resource.key ?: return
        if (config.width <= 0 || config.height <= 0) {
            return
        }
        // The JSON frame config is reparsed only when a new AnimConfig instance arrives; it is
        // cached on the resource and lastFrame is reset.
        if (resource.lastConfig !== config) {
            resource.lastConfig = config
            resource.parsedConfig = config.jsonConfig?.let { config ->
                FrameAll(config)
            }
            resource.lastFrame = -1
        }
        val parsedConfig = resource.parsedConfig ?: return
        val stampFrameConfig = parsedConfig.map[frame] ?: return
        val stampItemConfig = stampFrameConfig.list.find { it.srcId == targetId } ?: return
        val rect = stampItemConfig.frame
        if (rect.w <= 0 || rect.h <= 0) {
            return
        }
        // 记录一下首帧出现的位置，后续按照时间递增移动整个矩形内容
        if (resource.lastFrame < 0 || frame < resource.lastFrame) {
            resource.lastFrame = frame
        }
        // Centre-crop mapping: a 1080x1920 view over a 750x1334 video gives scale max(1.44, 1.439)
        // = 1.44, xOffset 0 and yOffset about -0.48.
        val scale = max(targetWidth / config.width.toFloat(), targetHeight / config.height.toFloat())
        val saveCount = canvas.save()
        val xOffset = ((targetWidth - config.width * scale) / 2f)
        val yOffset = ((targetHeight - config.height * scale) / 2f)
        // 居中偏移
        canvas.translate(xOffset, yOffset)
        canvas.scale(scale, scale)
        // clip 和 图片绘制 都需要基于配置文件的 rect 进行计算
        canvas.translate(rect.x.toFloat(), rect.y.toFloat())
        // 在配置文件的基础上进行缩放
        canvas.scale(rect.w / 150f, rect.h / 25f)
        // 最后的时候保证在 150x25 的范围内绘制，同时位移时按照100%的缩放绘制
        canvas.clipRect(0f, 0f, 150f, 25f)

        // 计算动画的渐进值
        val progress = ((frame - resource.lastFrame).toFloat()) / max(1, config.totalFrames)
        // The bitmap width in 150x25 units: a 300 px bitmap at scale 2 spans 150 units.
        val origBmpWidth = bmp.width.toFloat() / resource.scale
        val imgSpace = 30f
        val loopDistance = origBmpWidth + imgSpace
        // At progress 1.0 the offset is 35 × 0.5 = 17.5 units, and the modulo repeats the scroll
        // every bitmap width plus 30 units of spacing.
        val offset = ((35f * max(0f, progress - 0.5f)) % loopDistance)
        // Reverse starts right-aligned and moves right; otherwise the strip starts at 0 and moves
        // left.
        val initX = if (resource.reverse) { 150f - origBmpWidth + offset } else { -offset }
        // 由于硬编码使用100%的缩放绘制因此需要这里把放大抵消
        canvas.scale(1f / resource.scale, 1f / resource.scale)
        canvas.drawBitmap(bmp, initX * resource.scale, 0f, resource.paint)
        // The second copy sits one loop distance away, so it fills the clipped window as the first
        // copy scrolls out.
        canvas.drawBitmap(bmp, (initX + if (resource.reverse) { -loopDistance } else { loopDistance }) * resource.scale, 0f, resource.paint)
        canvas.restoreToCount(saveCount)
    }
}
