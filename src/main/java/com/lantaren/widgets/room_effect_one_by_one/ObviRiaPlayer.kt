/*
 * Plays queued room effects one at a time on a VapAnimView. enqueue appends an item and starts
 * playNext when the view is idle. playNext pops the head, makes it currentItem and calls its play.
 * The view's finish callbacks clear that state and run playNext again on the main thread, which
 * keeps the chain going. During playback, ResourceFetcher sends the view's image and text requests
 * to currentItem. When a container view exists, it shows a banner only while the active item is an
 * all-room gift, and taps on it reach that item's onTap. ON_DESTROY calls release, which empties
 * the queue, releases the view and recycles cached bitmaps.
 */
package com.lantaren.widgets.room_effect_one_by_one

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.example.common.utils.ViewUtils
import com.example.common.view.videoPhotoView.setOnSingleClick
import com.example.common.widget.vap.VapAnimView
import com.tencent.qgame.animplayer.mix.absllqlh_2
import java.lang.ref.WeakReference
import java.util.LinkedList
import anim.AnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder

/**
 * 房间礼物播放器
 */
class ObviRiaPlayer(
    val lifecycleOwner: LifecycleOwner,
    val vapView: VapAnimView,
    val containerView: View? = null,
    val effectList: LinkedList<ObviRia> = LinkedList(),
    val isSwipeInProgress: () -> Boolean = { false }
) {

    /* 记录当前播放条目，用于捕获资源请求 */
    @Volatile
    private var currentItem: ObviRia? = null
    // This is the item whose banner should show. It is only ever set when containerView is
    // present.
    @Volatile
    private var pendingItem: ObviRia? = null
    // This flag never goes back to false. After release, enqueue, playNext, playFinish and
    // updateViewVisibility do nothing.
    @Volatile
    private var released = false
    // cancelPlayback sets this flag and the next playNext clears it. While it is set, onStart
    // shows no banner and getActiveItem returns null.
    @Volatile
    private var cancelled = false
    /* ---------- Bitmap / Canvas 复用池 ---------- */
    val canvasCache = mutableMapOf<Bitmap, Canvas>()
    // captureView fills this map under "W-H" keys, and release recycles each bitmap in it.
    val bitmapCache = mutableMapOf<String, Bitmap>()
    val resultCache = mutableMapOf<Any, View>()

    // 保存 LifecycleObserver 以便移除
    private var lifecycleObserver: LifecycleEventObserver? = null

    // This is true only if the view is shown and getActiveItem finds a live item. Without a
    // containerView it is always false, since pendingItem is never set.
    fun isShowingEffect(): Boolean {
        return vapView.isShown && getActiveItem() != null
    }

    /* ---------- 构造 ---------- */
    init {
        val lifecycle = lifecycleOwner.lifecycle
        // 创建 LifecycleObserver 并保存引用
        lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    release()
                }
                else -> {}
            }
        }
        // The observer is kept so release can remove it.
        lifecycle.addObserver(lifecycleObserver!!)
        vapView.apply {
            animListener = object : AnimListener {
                override fun onVideoComplete() {
                    // Completion and finish both go through playFinish.
                    playFinish()
                }

                // onStart makes the playing item the banner candidate, unless playback was
                // cancelled or the player released.
                override fun onStart() {
                    // 仅在未取消/未释放时恢复显示当前条目
                    if (!released && !cancelled) {
                        // A start shows the banner for the current item.
                        setPendingItem(currentItem)
                    }
                }
                override fun onDestroy() {

                    // When the view is destroyed, any banner is hidden.
                    setPendingItem(null)
                }

                private fun playFinish() {
                    // After release no further item starts.
                    if (released) return
                    try {
                        setPendingItem(null)
                        currentItem = null
                        val lifecycle = lifecycleOwner.lifecycle
                        // Items start only while the owner is at least CREATED, the same check
                        // enqueue and playNext make.
                        if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                            // The callback may come from a non-main thread, so playNext is posted
                            // to the view in that case.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                playNext()
                            } else {
                                vapView.post { playNext() }
                            }
                        }
                    } catch (e: Exception) {
                        // On an exception, currentItem is dropped so that no later fetch goes to a
                        // finished item.
                        LogUtils.e("ObviRiaPlayer", "playFinish error", e)
                        currentItem = null
                    }
                }

                override fun onFinish() {
                    playFinish()
                }
            }
        }

        // From here on, every image and text request from the view goes through the current item.
        vapView.setFetchResource(ResourceFetcher(this))

        if (containerView != null) {
            // The banner is hidden on the last frame instead of waiting for completion. With
            // abzjqhgw at 60 it hides at frame 59, provided abxxcgxq is false.
            vapView.setOnVideoRenderListener { frame, config ->
                // 到最后一帧提前隐藏
                if (pendingItem != null && config != null && !config.abxxcgxq && config.abzjqhgw > 1 &&
                    frame >= config.abzjqhgw - 1
                ) {
                    setPendingItem(null)
                }
            }
        }

        if (containerView != null) {
            // The container starts in the same state that updateViewVisibility sets when no
            // all-room gift is active.
            ViewUtils.setGone(containerView, false)
        }

        containerView?.setOnSingleClick {
            // Taps reach the item only while an effect is visibly playing and no swipe is in
            // progress.
            if (isShowingEffect() && !isSwipeInProgress()) {
                currentItem?.onTap()
            }
        }
    }

    /* ---------- 公共方法 ---------- */
    
    /**
     * 取消当前播放并清空队列
     */
    fun cancelPlayback() {
        // The queue is cleared first, so the playFinish that follows stopPlay finds nothing to
        // play next.
        effectList.clear()
        cancelled = true
        setPendingItem(null)
        vapView.stopPlay()
        // If the view is neither running nor downloading, currentItem is cleared here. Otherwise
        // it is left for playFinish.
        if (!vapView.isRunning() && !vapView.downloading) {
            currentItem = null
            return
        }
        vapView.stopPlay()
    }

    fun enqueue(item: ObviRia) {
        if (released) return
        val lifecycle = lifecycleOwner.lifecycle
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        effectList.add(item)
        // While the view is busy, the item waits and the playFinish chain picks it up.
        if (!vapView.isRunning() && !vapView.downloading) {
            playNext()
        }
    }

    /* ---------- 内部 ---------- */

    private fun updateViewVisibility() {
        val container = containerView ?: return
        // View visibility is changed only on the main thread, so calls from other threads repost
        // themselves.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            container.post { updateViewVisibility() }
            return
        }
        if (released) return
        val active = getActiveItem()
        // The banner state is on only for an active item that reports isAllRoomGift.
        val needBanner = active != null && active.isAllRoomGift()
        ViewUtils.setGone(container, needBanner)
    }

    private fun getActiveItem(): ObviRia? {
        // pendingItem is read once so that the identity check uses a single value. A stale
        // pendingItem left after currentItem was cleared gives null.
        val candidate = pendingItem
        if (released || cancelled) return null
        return if (candidate != null &&
            candidate === currentItem &&
            vapView.isRunning()
        ) candidate else null
    }

    private fun setPendingItem(item: ObviRia?) {
        // Without a container there is no banner to track, so pendingItem stays null.
        if (containerView == null) return
        pendingItem = item
        updateViewVisibility()
    }

    // The lock is the player instance, so calls from enqueue and from posted runnables never pop
    // the queue at the same time.
    @Synchronized
    private fun playNext() {
        if (released) return
        try {
            val lifecycle = lifecycleOwner.lifecycle
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                return
            }
            if (effectList.isEmpty()) return

            // add appends at the tail and pop removes the head, so items play in FIFO order.
            val item = effectList.pop()
            // A new item ends an earlier cancel, which lets onStart show its banner again.
            cancelled = false
            currentItem = item
            item?.play(this)
        } catch (e: Exception) {
            LogUtils.e("ObviRiaPlayer", "playNextItem error", e)
            currentItem = null
        }
    }

    /* ---------- Fetcher ---------- */
    private class ResourceFetcher(
        player: ObviRiaPlayer
    ) : FetchImageHolder {

        /**
         * The fetcher is held by the view, so the weak reference keeps it from holding the player
         * in memory.
         */
        private val playerRef = WeakReference(player)

        override fun fetchImage(
            config: absllqlh_2,
            result: (Bitmap?) -> Unit
        ) {
            val player = playerRef.get()
            val item = player?.currentItem
            // With no player or no current item, the request still gets a null answer.
            if (player == null || item == null) {
                result(null)
                return
            }

            try {
                item.fetchImage(player, config, result)
            } catch (e: Exception) {
                result(null)
                e.printStackTrace()
            }
        }

        override fun fetchText(
            config: absllqlh_2,
            result: (String?) -> Unit
        ) {
            val player = playerRef.get()
            val item = player?.currentItem
            if (player == null || item == null) {
                result(null)
                return
            }
            try {
                item.fetchText(player, config, result)
            } catch (e: Exception) {
                result(null)
                e.printStackTrace()
            }
        }

        /**
         * The items manage their own bitmaps, so there is nothing to release here.
         */
        override fun releaseResource(items: ArrayList<absllqlh_2>) {}
    }

    fun release() {
        // Repeated calls, from ON_DESTROY and direct callers, do nothing after the first.
        if (released) return
        released = true

        effectList.clear()
        currentItem = null
        pendingItem = null

        containerView?.let { ViewUtils.setGone(it, false) }
        containerView?.setOnClickListener(null)

        vapView.release()

        lifecycleObserver?.let { lifecycleOwner.lifecycle.removeObserver(it) }
        lifecycleObserver = null

        try {
            canvasCache.clear()
            // Recycling makes any bitmap that captureView returned earlier unusable.
            bitmapCache.forEach { (_, bmp) -> if (bmp.isRecycled.not()) bmp.recycle() }
            bitmapCache.clear()
            resultCache.clear()
        } catch (e: Exception) {
            LogUtils.e("ObviRiaPlayer", "release error", e)
        }
    }
}
