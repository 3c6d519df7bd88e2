/*
 * Advances and draws gift trajectories frame by frame on the SurfaceView's canvas. Each
 * BitmapSpriteState holds a queue of tree nodes; drawFrame replaces nodes whose interpolator has
 * finished with their children, draws each remaining node's bitmap at its interpolated position,
 * size and alpha, drops trajectories whose queue is empty, and reposts itself on the render
 * handler at the display's frame interval until none remain. The surface callbacks set and clear
 * the holder that drawFrame locks, and changing canShow posts a clear onto the same thread.
 */
package app.trajectory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.Display
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.lifecycle.LifecycleOwner
import app.anim.interp.BitmapSpriteState
import androidx.core.math.MathUtils
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ScreenUtil
import com.lantaren.widgets.trajectory_anim.`SendGiftTrajectorySurfaceView$bindLifeCycle$1` as BindLifeCycleObserver
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

/**
 * Draws gift trajectories on a transparent SurfaceView from a dedicated render thread.
 */
class TrajectorySurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : SurfaceView(context, attrs, defStyleAttr, defStyleRes), SurfaceHolder.Callback {

	val TAG = "SendGiftTrajectoryTextureView"

	/**
	 * List of existing trajectories.
	 */
	private val trajectories = LinkedList<BitmapSpriteState>()

	/**
	 * Any actual change, to true or to false, posts a clear of all trajectories to the render
	 * thread.
	 */
	var canShow = true
		set(value) {
			if (field == value) return
			field = value
			renderHandler.post(TrajectorySurfaceRunnable(this@TrajectorySurfaceView, 0))
		}

	@JvmField val drawing = AtomicBoolean(false)


	/**
	 * start() in apply must run before renderHandler reads the looper, which is null for a thread
	 * not yet started.
	 */
	private val renderThread = HandlerThread(TAG, android.os.Process.THREAD_PRIORITY_DISPLAY).apply { start() }
	private val renderHandler = Handler(renderThread.looper)

	// The names the lifecycle observer uses: the trajectory list, the item being drawn, the render
	// thread and its handler.
	@JvmField val items: LinkedList<BitmapSpriteState> = trajectories
	@JvmField var currentItem: BitmapSpriteState? = null
	@JvmField val handler: Handler = renderHandler
	@JvmField val handlerThread: HandlerThread = renderThread

	private val startSize = ScreenUtil.dpToPx(80f)
	private val frameIntervalMs = getDisplayRate()

	// Surface 相关
	private var surfaceHolder: SurfaceHolder? = null

	init {
		setLayerType(LAYER_TYPE_HARDWARE, null)

		setZOrderOnTop(true)
		holder.addCallback(this)
		holder.setFormat(PixelFormat.TRANSPARENT)
		(context as LifecycleOwner).lifecycle
		(context as LifecycleOwner).lifecycle.addObserver(
			BindLifeCycleObserver(
				this
			)
		)
	}

	/**
	 * 60 Hz gives 16 ms, 120 Hz gives 8 ms, and anything below 24 Hz is treated as 24, giving 41
	 * ms.
	 */
	private fun getDisplayRate(): Int {
		val displayManager = BaseApplication.mContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
		val deviceRefreshRate = displayManager.getDisplay(Display.DEFAULT_DISPLAY).mode.refreshRate
		return (1000 / max(24f, deviceRefreshRate)).toInt()
	}


	// SurfaceHolder.Callback
	override fun surfaceCreated(holder: SurfaceHolder) {
		this.surfaceHolder = holder
	}

	override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
	}

	override fun surfaceDestroyed(holder: SurfaceHolder) {
		this.surfaceHolder = null
	}

	fun drawFrame() {
		val startFrame = System.currentTimeMillis()

    // 选择合适的 Canvas 获取方式
    val lockedHolder = surfaceHolder
    val canvas: Canvas? =
        if (isHardwareAccelerated && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lockedHolder?.lockHardwareCanvas()    // 返回 Canvas (可能为 RecordingCanvas 等)
        } else {
            lockedHolder?.lockCanvas()          // 返回普通 Canvas
        }
		// A missing surface or canvas ends the loop without rescheduling.
		if (canvas == null) {
			drawing.set(false)
			return
		}
		// Finished trajectories are removed after the loop, since removing from the LinkedList
		// during forEach would throw ConcurrentModificationException.
		val recycleBitmaps = mutableListOf<BitmapSpriteState>()

		// 清空画布（支持透明）
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

		trajectories.forEach { trajectory ->
			val nodeQueue = trajectory.nodeQueue
			trajectory.activeNodes.clear()
			trajectory.pendingNodes.clear()
			// Example: with only the root queued, once it finishes the queue becomes its child;
			// when seatNode finishes, all seat leaves are queued at once and drawn together. A
			// finished leaf with no children leaves the queue empty.
			nodeQueue.forEach { node ->
				val ob = node.data
				if (ob.interpolator.isFinished()) {
					trajectory.activeNodes.add(node)
					trajectory.pendingNodes.addAll(node.children)
				}
			}
			nodeQueue.removeAll(trajectory.activeNodes)
			nodeQueue.addAll(trajectory.pendingNodes)
			if (nodeQueue.isEmpty()) {
				recycleBitmaps.add(trajectory)
				return@forEach
			}

			val paint = trajectory.paint
			// 绘制所有节点
			nodeQueue.forEach { node ->
				val ob = node.data

				ob.interpolator.interpolatePosition(
					ob.startX,
					ob.startY,
					ob.targetX,
					ob.targetY,
					ob.location
				)
				// Example: trajectory.size 200 and a scale of 0.5 give a 100 px square whose left
				// edge is location x − 50.
				val size = trajectory.size * ob.interpolator.interpolateProgress(ob.startScale, ob.targetScale)
				val x = (ob.location[0] - size / 2).toInt()
				val y = (ob.location[1] - size / 2).toInt()

				val dRect = trajectory.dstRect
				dRect.left = x
				dRect.top = y
				dRect.right = (x + size).toInt()
				dRect.bottom = (y + size).toInt()
				// An interpolated 0.4 gives 102; anything above 1 is clamped to 255.
				paint.alpha = MathUtils.clamp(ob.interpolator.interpolateFloat(ob.startAlpha, ob.targetAlpha).times(255).toInt(), 0, 255)
				val bitmap = trajectory.bitmap
				if(!bitmap.isRecycled) {
					canvas.drawBitmap(bitmap, trajectory.srcRect, dRect, paint)
				}
			}
			paint.alpha = 255
		}
		lockedHolder?.unlockCanvasAndPost(canvas)

		// 移除已完成的轨迹
		trajectories.removeAll(recycleBitmaps.toSet())

		// Example: with a 16 ms interval, a 5 ms frame waits 11 ms more, while a 20 ms frame
		// reposts at once.
		if (trajectories.size > 0) {
			//当前帧绘制消耗的时间
			val delayMS = System.currentTimeMillis() - startFrame
			val delay = frameIntervalMs.toLong()
			if (delayMS >= delay) {
				renderHandler.post(
					TrajectorySurfaceRunnable(
						this, 1
					)
				)
			} else {
				val ec = delay - delayMS
				renderHandler.postDelayed(
					TrajectorySurfaceRunnable(
						this, 2
					), ec
				)
			}
		} else {
			drawing.set(false)
		}
	}

	companion object {
		/** Read by the lifecycle observer on resume: the trajectory count a view starts with. */
		@JvmField val initialCount = 0


		@JvmStatic
		fun clearTrajectories(trajectorySurfaceView: TrajectorySurfaceView) {
			// Pixels already posted stay until drawFrame next runs, clears the canvas and, finding
			// no trajectories, stops.
			trajectorySurfaceView.trajectories.clear()
		}
	}
}
