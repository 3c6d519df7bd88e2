/*
 * Overlays a VAP animation view on the activity's content at a given rectangle and fires the
 * finish callback at most once, then tears the view down. Finish can come from the listener's
 * finish or failure, from the render listener near the last frames, or from a direct call. Release
 * can come from notifyFinish, from the lifecycle observer once the activity is destroyed, or from
 * a direct call. Both methods re-post themselves to the main thread through PlayVapActionTask, and
 * flags turn repeat calls into no-ops. The observer holds this instance only weakly.
 */
package com.lantaren.widgets.pk

import anim.AnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.example.common.widget.vap.VapAnimView
import java.lang.ref.WeakReference

/**
 * 在指定矩形内播放vap
 */
class PlayVapInRectView(
    private val activity:FragmentActivity,
    private val assetName:String,
    playAnimRect: Rect,//动画在容器里的位置
    private var finishCallback: (() -> Unit)?,
    fetchImageHolder:FetchImageHolder?
){
    val animView: VapAnimView = VapAnimView(activity)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var released = false
    private val lifecycleObserver =PlayVapLifecycleObserver(this)
    private var finishNotified = false

    init {
        activity.lifecycle.addObserver(lifecycleObserver)
        val layoutParams = FrameLayout.LayoutParams(
            playAnimRect.width(), playAnimRect.height()
        )
        // The rect's left and top become margins, so the rect is read relative to the content
        // container, and its width and height become the view size.
        layoutParams.marginStart = playAnimRect.left
        layoutParams.topMargin = playAnimRect.top
        activity.addContentView(animView, layoutParams)
        fetchImageHolder?.let {
            animView.setFetchResource(it)
        }
        finishNotified = false
        animView.animListener = object :AnimListener{
            override fun onRepeat() {
            }
            override fun onStart() {
            }
            override fun onFinish() {
                notifyFinish()
            }
            override fun onFailed() {
                notifyFinish()
            }
        }
        // Fires on every frame past the threshold. For example, with totalFrames 100, each
        // frameIndex above 95 finishes. With a null config the threshold is -5, so frame 0 already
        // finishes.
        animView.setOnVideoRenderListener { frameIndex, config ->
            // 播放到最后5帧即认为结束
            if (frameIndex > ((config?.totalFrames ?: 0)-5  )) {
                notifyFinish()
            }
        }
    }

    fun notifyFinish(){
        // Callbacks may arrive off the main thread, so posting keeps the flags and the callback on
        // one thread.
        if (Looper.myLooper() != Looper.getMainLooper()){
            mainHandler.post (PlayVapActionTask(this,0))
            return;
        }
        // Repeated signals, such as several last frames followed by onFinish, do nothing after the
        // first.
        if (!finishNotified) {
            finishNotified = true
            finishCallback?.invoke()
            release()
        }
    }

    fun release(){
        if (Looper.myLooper() != Looper.getMainLooper()){
            mainHandler.post(PlayVapActionTask(this,1))
            return;
        }
        // Release can be reached from both notifyFinish and the DESTROYED observer, and this flag
        // keeps teardown to one pass.
        if (released) {
            return
        }
        released = true
        activity.lifecycle.removeObserver(lifecycleObserver)
        finishCallback = null
        val animView = animView
        animView.animListener = null
        animView.setOnVideoRenderListener(null)
        // Drops pending PlayVapActionTask posts, since only this instance uses the handler.
        mainHandler.removeCallbacksAndMessages(null)
        try {
            // Failures while releasing or detaching are printed and swallowed, so release does not
            // throw to its callers.
            animView.release()
            (animView.parent as? ViewGroup)?.removeView(animView)
        }catch ( e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The weak reference keeps the activity's lifecycle from holding this instance. Once the
     * reference is cleared, the next event unregisters the observer.
     */
    class PlayVapLifecycleObserver(view:PlayVapInRectView): LifecycleEventObserver{
        private val viewRef: WeakReference<PlayVapInRectView> = WeakReference(view)
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            val view = viewRef.get()
            if (view == null) {
                //视图已被回收，移除观察者
                source.lifecycle.removeObserver(this)
                return
            }
            // Checks the current state rather than the event type, so any event seen after
            // destruction triggers release.
            if (source.lifecycle.currentState == Lifecycle.State.DESTROYED){
                view.release()
            }
        }
    }
}
