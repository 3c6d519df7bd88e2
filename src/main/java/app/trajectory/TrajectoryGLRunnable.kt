/*
 * Runs one render-side action picked by mode: 0 posts the view's frame callback to the
 * Choreographer, 1 cancels it, 2 calls setCanShow, 3 tears down the renderer and render thread,
 * and any other value draws one frame. Drawing feeds every queued item to the renderer, draws,
 * lowers pendingCount, then either ends the frame or calls requestRender to continue.
 */
package app.trajectory

import android.view.Choreographer
import com.example.common.utils.AppUtils as CommonUtils
import com.lantaren.widgets.trajectory_anim.SendGiftTrajectoryGLTextureView
import kotlin.math.max

class TrajectoryGLRunnable(
	private val view: SendGiftTrajectoryGLTextureView,
	private val mode: Int
) : Runnable {
	override fun run() {
		with(SendGiftTrajectoryGLTextureView) {
			when (mode) {
				0 -> {
					// compareAndSet keeps at most one frame callback posted until the flag is
					// cleared again.
					if (view.frameRequested.compareAndSet(false, true)) {
						Choreographer.getInstance().postFrameCallback(view.frameCallback)
					}
				}

				1 -> {
					if (view.frameRequested.getAndSet(false)) {
						Choreographer.getInstance().removeFrameCallback(view.frameCallback)
					}
				}

				2 -> {
					setCanShow(view)
				}

				3 -> {
					view.renderer.dispose()
					view.renderThread.quitSafely()
				}

				else -> {
					// Clearing the flag first lets mode 0 post a fresh callback even when this
					// frame bails out below.
					view.frameRequested.set(false)
					//如果不在动画状态中，或者队列中没有数据
					if (!view.animating.get() || view.pendingCount <= 0 || !view.canShow || !view.ready || view.released.get()) {
						view.animating.set(false)
						return
					}
					try {
						var data = view.pendingAnimations.poll()
						while (data != null) {
							view.renderer.drawItem(data)
							data = view.pendingAnimations.poll()
						}
						val i = view.renderer.drawFrame()
						if (i > 0) {
							// max keeps pendingCount at zero or above: with 2 pending and 5
							// reported by drawFrame, it becomes 0.
							view.pendingCount = max(0, view.pendingCount - i)
						}

					} catch (e: Throwable) {
						CommonUtils.logDebug(view.TAG, "drawFrame failed: ${e.message}")
						view.animating.set(false)
						return
					}
					// Decide whether to continue animating after this frame
					if (view.pendingCount <= 0 || !view.animating.get()) {
						view.animating.set(false)
						view.renderer.endFrame()
						return
					}
					view.requestRender()
				}
			}
		}
	}
}
