package com.lantaren.widgets.trajectory_anim

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.TextureView
import app.callbacks.DispatchTask
import app.gift.anim.LocationTreeNode
import app.trajectory.FrameDispatcher
import app.trajectory.GlInitTask
import app.trajectory.TrajectoryGLRunnable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Plays gift trajectories (a gift flying from the sender's seat to the receivers) on a render
 * thread. Animations given before the renderer is ready wait in [pendingAnimations];
 * [pendingCount] counts the animations not yet finished.
 */
class SendGiftTrajectoryGLTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    @JvmField val TAG = "SendGiftTrajectoryGLTextureView"
    @JvmField val tag = TAG

    @JvmField val renderThread = HandlerThread(TAG).apply { start() }
    @JvmField val renderHandler = Handler(renderThread.looper)
    @JvmField val renderer = Renderer()
    @JvmField val frameCallback = FrameDispatcher(this, 0)

    @JvmField val pendingAnimations = ConcurrentLinkedQueue<PendingAnimation>()
    @JvmField var pendingCount = 0
    @JvmField val released = AtomicBoolean(false)
    @JvmField var ready = false
    @JvmField val animating = AtomicBoolean(false)
    @JvmField val frameRequested = AtomicBoolean(false)
    @JvmField var canShow = true
    @JvmField var frameIndex = 0
    /** Draws on every n-th display frame. */
    @JvmField val frameRateMultiplier = 1

    init {
        isOpaque = false
        surfaceTextureListener = this
    }

    /** Queues one gift flight along [trajectory]. */
    fun loadGift(giftUrl: String, trajectory: LocationTreeNode) {
        renderHandler.post(DispatchTask(4, this, PendingAnimation(giftUrl, trajectory)))
    }

    fun startRendering() {
        animating.set(true)
        requestRender()
    }

    /** Asks for a frame callback on the render thread. */
    fun requestRender() {
        renderHandler.post(TrajectoryGLRunnable(this, 0))
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        renderHandler.post(GlInitTask(this, surface, width, height))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        renderer.viewWidth = width
        renderer.viewHeight = height
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        released.set(true)
        renderHandler.post(TrajectoryGLRunnable(this, 1))
        renderHandler.post(TrajectoryGLRunnable(this, 3))
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /** One gift flight: the gift image and the tree of moves it makes. */
    class PendingAnimation(@JvmField val giftUrl: String, @JvmField val trajectory: LocationTreeNode) {
        @JvmField var frame = 0
    }

    /**
     * Runs the flights on the render thread: each lasts [FRAMES_PER_MOVE] frames per level of its
     * trajectory tree.
     */
    class Renderer {
        @JvmField var viewWidth = 0
        @JvmField var viewHeight = 0
        private var surface: SurfaceTexture? = null
        private val running = ArrayList<PendingAnimation>()

        fun initGl(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            surface = surfaceTexture
            viewWidth = width
            viewHeight = height
        }

        fun isReady(): Boolean = surface != null

        fun makeCurrent() {
        }

        fun enqueue(animation: PendingAnimation) {
            running.add(animation)
        }

        fun drawAnimation(animation: PendingAnimation) {
            running.add(animation)
        }

        fun drawItem(animation: PendingAnimation) {
            running.add(animation)
        }

        /** Advances every flight by a frame; gives how many finished. */
        fun drawFrame(): Int {
            var finished = 0
            val iterator = running.iterator()
            while (iterator.hasNext()) {
                val animation = iterator.next()
                animation.frame++
                if (animation.frame >= FRAMES_PER_MOVE * depth(animation.trajectory)) {
                    iterator.remove()
                    finished++
                }
            }
            return finished
        }

        fun endFrame() {
        }

        fun reset() {
            running.clear()
            surface = null
        }

        fun dispose() {
            reset()
        }

        private fun depth(node: LocationTreeNode): Int = 1 + (node.children.maxOfOrNull { depth(it) } ?: 0)
    }

    companion object {
        const val ZERO_VALUE = 0
        const val FRAMES_PER_MOVE = 30

        /** Applies [view]'s canShow: hidden drops the frame request, shown resumes pending flights. */
        @JvmStatic
        fun setCanShow(view: SendGiftTrajectoryGLTextureView) {
            if (view.canShow && view.pendingCount > 0 && view.ready) {
                view.startRendering()
            } else if (!view.canShow) {
                view.animating.set(false)
            }
        }
    }
}
