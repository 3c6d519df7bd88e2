/*
 * Plays a queue of animation resources one after another in one frame, choosing an SVGA view or a
 * VAP MP4 view for each item. Callers fill the pending queue, which is also exposed as resources,
 * and then call playNext. Both players share one listener: a finish or a failure emits its result
 * on playAnimFinishCallback and then moves on to the next item. The VAP player gets its mix images
 * and text through the item that is playing, so currentPlayResourceData stays set while an MP4
 * runs. Detaching from the window clears the queue and stops both players.
 */
package com.example.common.widget.anim

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import anim.AnimListener
import com.example.common.utils.RxCallBack
import com.example.common.widget.svga.PlayOneByOneSvgaImageView
import com.example.common.widget.vap.VapAnimView
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import java.util.LinkedList

/**
 * 资源播放器
 */
class ResourceAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The SVGA player has clearsAfterStop set, so its content is cleared once it stops and does
     * not linger under the VAP view.
     */
    val svgaView = PlayOneByOneSvgaImageView(context).apply {
        this.scaleType = ImageView.ScaleType.CENTER_CROP
        this.clearsAfterStop = true
    }
    val vapView = VapAnimView(context).apply {
        this.setScaleType(ScaleType.CENTER_CROP)
    }
    /**
     * FIFO queue: playNext pops from the head. resources returns this same list, not a copy, so
     * items added through it are played.
     */
    private val pendingQueue = LinkedList<PlayResourceData>()
    val resources: LinkedList<PlayResourceData> get() = pendingQueue
    val pendingState get() = com.example.common.utils.GlobalState.loadingState
    val primaryPlayer get() = svgaView
    val secondaryPlayer get() = vapView
    /**
     * Set only while an item plays. The VAP fetch callbacks read it, and when it is null they
     * answer null.
     */
    var currentPlayResourceData: PlayResourceData? = null
    val playAnimFinishCallback = RxCallBack<Boolean>()
    val playAnimStatusChangeCallback = RxCallBack<Boolean>()

    //动画播放状态
    val onPlayingAnimCallback = RxCallBack<Boolean>()

    init {
        // One listener serves both players, so either type advances the queue the same way on
        // finish or failure.
        val listener = object : AnimListener {

            override fun onFinish() {
                playAnimFinishCallback.emit(true)
                //播放下一个
                playNext()
            }

            override fun onFailed() {
                playAnimFinishCallback.emit(false)
                //播放下一个
                playNext()
            }

            override fun onStart() {
                //to do nothing

            }

            override fun onRepeat() {

            }
        }
        addView(svgaView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(vapView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        vapView.animListener = listener
        svgaView.animListener = listener
        //为 vap 动画提供资源
        vapView.setFetchResource(object : FetchImageHolder {
            override fun fetchImage(config: Resource, callBack: (Bitmap?) -> Unit) {
                // When there is no current item or it has no fetchResource, the callback gets null
                // instead of never being invoked.
                currentPlayResourceData?.fetchResource?.fetchImage(config, callBack) ?: callBack.invoke(null)
            }

            override fun fetchText(config: Resource, callBack: (String?) -> Unit) {
                currentPlayResourceData?.fetchResource?.fetchText(config, callBack) ?: callBack.invoke(null)

            }

            override fun releaseResource(requestConfigList: ArrayList<Resource>) {
                currentPlayResourceData?.fetchResource?.releaseResource(requestConfigList)
            }

        })
    }

    /**
     * Example: with the queue [SVGA a, unknown b, MP4 c], a plays first. When a finishes, b is
     * popped and skipped by recursion, and c then plays on the VAP view.
     */
    fun playNext() {
        currentPlayResourceData = null
        if (pendingQueue.isNotEmpty() && isAttachedToWindow) {
            val data = pendingQueue.pop()
            currentPlayResourceData = data
            // Both players are stopped and the SVGA bitmaps are recycled before the next start, so
            // only one animation is shown at a time.
            svgaView.stopAnimation(true)
            svgaView.recycleBitmaps()
            vapView.stopPlay()
            when (data.resourceType) {
                AnimTypeEnum.SVGA -> {
                    svgaView.play(data.resourceUrl)
                }
                AnimTypeEnum.MP4 -> {
                    vapView.playFromUrl(data.resourceUrl)
                }
                else -> {
                    // Unknown types are dropped by recursing. The recursive call emits its own
                    // status, so the emit below is skipped for this item.
                    return playNext()
                }
            }
            playAnimStatusChangeCallback.emit(true)
        } else {
            // The queue is empty or the view is detached, so both callbacks report idle.
            playAnimStatusChangeCallback.emit(false)
            onPlayingAnimCallback.emit(false)
        }
    }

    fun isPlaying(): Boolean {
        return svgaView.isAnimating || vapView.isRunning()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The queue is cleared so that a later reattach starts empty rather than resuming old
        // items.
        pendingQueue.clear()
        svgaView.release()
        vapView.stopPlay()
        onPlayingAnimCallback.emit(false)
    }

    /**
     * The same loop count goes to both players, so either resource type repeats equally.
     */
    fun setPlayLoop(loop: Int) {
        svgaView.setLoops(loop)
        vapView.setLoop(loop)
    }

    /**
     * CENTER_CROP maps directly. FIT_CENTER and CENTER_INSIDE become FIT_CENTER for VAP, and every
     * other type becomes FIT_XY. SVGA takes the type unchanged.
     */
    fun setScaleType(scaleType: ImageView.ScaleType) {
        vapView.setScaleType(when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> ScaleType.CENTER_CROP
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.CENTER_INSIDE -> ScaleType.FIT_CENTER
            else -> ScaleType.FIT_XY
        })
        svgaView.scaleType = scaleType
    }

}
