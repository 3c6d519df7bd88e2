/*
 * Animates a heart bitmap back and forth between two screen points for each couple passed to
 * setCpLocation, drawing on a dedicated handler thread. setCpLocation groups incoming locations by
 * cpId, reconciles them into the entries map under its lock, and posts the first CpTrajectoryTask
 * when entries become non-empty. Each drawFrame clears the canvas, draws every entry's visible
 * frame indexes from a precomputed 180-state table, advances those indexes and reposts itself
 * about every 16 ms while running is true. Clearing running ends the repost chain after one more
 * blank frame.
 */
package com.lantaren.widgets.cp_trajectory_anim

import animation.FrameIndexMapper
import animation.LayerConfig
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.AttributeSet
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.widget.ProxyTextureView
import com.example.common.widget.TextureLifecycleObserver
import java.util.concurrent.atomic.AtomicBoolean

class CpTrajectoryTextureView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProxyTextureView(context, attributeSet, defStyleAttr) {

    private val firstPhaseCount = 20
    private val secondPhaseCount = 20
    /**
     * totalFrames is the divisor for translate, so both phases together span 0..1 of the path;
     * frame 10 of the first phase sits at 10/40 = 0.25.
     */
    private val totalFrames = firstPhaseCount + secondPhaseCount
    private val pauseFrames = 50
    private val startAngle = 180

    private val frameStateList: List<FrameState> by lazy {
        val frameStateList = ArrayList<FrameState>()
        val firstPhaseList = ArrayList<FrameState>()
        val secondPhaseList = ArrayList<FrameState>()
        val pauseList = ArrayList<FrameState>()

        (1..firstPhaseCount).forEach { frame ->
            val scale = frame.toDouble() / firstPhaseCount * 0.8 + 0.2
            // Frame 1 gives 1/20*0.8+0.2 = 0.24 and frame 20 gives 1.0; alpha equals scale, so the
            // heart fades in as it grows on the first half of the path.
            firstPhaseList.add(FrameState(alpha = scale, scale = scale, translate = frame / totalFrames.toDouble()))
        }
        (1..secondPhaseCount).forEach { frame ->
            val scale = 1 - frame.toDouble() / secondPhaseCount * 0.8
            // Scale falls from 0.96 at frame 1 to 0.2 at frame 20 while translate runs from 21/40
            // = 0.525 to 1.0, so the heart reaches the second point at its smallest.
            secondPhaseList.add(
                FrameState(
                    alpha = scale,
                    scale = scale,
                    translate = (firstPhaseCount + frame) / totalFrames.toDouble()
                )
            )
        }
        (1..pauseFrames).forEach {
            // Pause states have isNeedDraw false, so drawFrame skips them and the heart is hidden
            // for 50 ticks.
            pauseList.add(FrameState(0.0, 0.0, 0.0, false))
        }

        // The order yields 180 states: outward trip, pause, the same states reversed so the heart
        // returns to the first point, then another pause.
        frameStateList.addAll(firstPhaseList)
        frameStateList.addAll(secondPhaseList)
        frameStateList.addAll(pauseList)
        frameStateList.addAll(secondPhaseList.asReversed())
        frameStateList.addAll(firstPhaseList.asReversed())
        frameStateList.addAll(pauseList)

        return@lazy frameStateList
    }

    /**
     * One tick of the animation: alpha and scale are fractions in 0..1, and translate is the
     * fraction of the way from locationList[0] to locationList[1].
     */
    data class FrameState(
        val alpha: Double,
        val scale: Double,
        val translate: Double,
        val isNeedDraw: Boolean = true,
    )

    /**
     * Tasks posted to handler run one at a time on this thread; setCpLocation may be called from
     * another thread, which is why entries is locked.
     */
    private val handlerThread =
        HandlerThread("CpTrajectoryTextureView", Process.THREAD_PRIORITY_URGENT_DISPLAY).apply { start() }
    @JvmField val handler = Handler(handlerThread.looper)
    /**
     * Tells drawFrame whether to keep reposting itself; setCpLocation sets it and drawFrame reads
     * it once per frame.
     */
    @JvmField val running = AtomicBoolean(false)

    /**
     * Keyed by cpId; every access in this view and in CpTrajectoryTask synchronizes on the map
     * itself.
     */
    @JvmField val entries = mutableMapOf<String, LayerConfig>()
    /**
     * One bitmap and one Paint are shared by all entries, so the alpha drawFrame sets for one
     * heart stays on the paint until the next heart overwrites it.
     */
    private val loveBitmap = BitmapFactory.decodeResource(
        BaseApplication.mContext.resources,
        R.mipmap.lantaren_cp_love_treajectory_anim
    )
    private val paint = Paint()

    init {
        lifecycle.addObserver(TextureLifecycleObserver(this))
    }

    /**
     * Removes couples no longer present, updates moved couples in place, adds a LayerConfig for
     * new ones, then starts the draw loop or flags it to stop.
     */
    private fun setCpLocation(cpUserLocationList: List<CpUserLocation>) {
        synchronized(entries) {
        // 获取有效的 cpCouple：长度为2
        val validCpCoupleMap = cpUserLocationList.groupBy { cpUserLocation -> cpUserLocation.cpId }
            .filter { it.value.size == 2 }

        // 判断
        val newAddEntryKeys = mutableSetOf<String>()
        val needUpdateEntryKeys = mutableSetOf<String>()
        val needRemoveEntryKeys = mutableSetOf<String>()

        entries.forEach {
            val validCouple = validCpCoupleMap[it.key]
            if (validCouple == null) {
                needRemoveEntryKeys.add(it.key)
            } else {
                // 判断位置是否变化
                if (!validCouple[0].location.contentEquals(it.value.locationList[0])
                    || !validCouple[1].location.contentEquals(it.value.locationList[1])) {
                    needUpdateEntryKeys.add(it.key)
                }
            }
        }

        validCpCoupleMap.forEach {
            if (entries[it.key] == null) {
                newAddEntryKeys.add(it.key)
            }
        }

        // Removals are collected first and applied after the loop, since removing from entries
        // while iterating it would throw ConcurrentModificationException.
        needRemoveEntryKeys.forEach {
            entries.remove(it)
        }

        needUpdateEntryKeys.forEach { entryKey ->
            validCpCoupleMap[entryKey]?.get(0)?.location?.let {
                entries[entryKey]?.locationList?.set(0, it)
            }
            validCpCoupleMap[entryKey]?.get(1)?.location?.let {
                entries[entryKey]?.locationList?.set(1, it)
            }
        }

        // Point order follows the input list, so the first location of a couple becomes the start
        // of the outward trip.
        newAddEntryKeys.forEach { entryKey ->
            // 数据复组
            validCpCoupleMap[entryKey]?.let {
                val locationPair = listOf(it[0].location, it[1].location).toTypedArray()
                val angle = startAngle
                entries[entryKey] = LayerConfig(locationPair, loveBitmap, paint, angle)
            }
        }

        if (entries.isNotEmpty()) {
            // 需要绘制动画
            if (!running.get()) {
                running.set(true)
                handler.post(CpTrajectoryTask(this, TASK_TYPE_RUN))
            }
        } else {
            // 不需要绘制动画
            if (running.get()) {
                // Only clears the flag; the queued task still runs once, sees running false,
                // clears the canvas and stops reposting.
                running.set(false)
            }
        }
        }
    }

    data class CpUserLocation(val cpId: String, val location: IntArray)

    override fun releaseResources() {
        /**
         * Entries are emptied before the thread quits, so a frame already in progress finds
         * nothing to draw; queued tasks are then dropped.
         */
        synchronized(entries) { entries.clear() }
        handlerThread.quitSafely()
        handler.removeCallbacksAndMessages(null)
    }

    private val frameDelayMs = 16
    fun drawFrame() {
        val time = System.currentTimeMillis()

        // Read once so the whole frame, including the repost decision, sees one value even if
        // setCpLocation changes the flag meanwhile.
        val isRunning = running.get()
        val canvas = lockCanvas()
        if (canvas != null) {
            // CLEAR mode wipes the previous frame, so a stopped view is left blank.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // 计算绘制
            if (isRunning) synchronized(entries) {
                entries.values.forEach {
                    // Only offsets within 0..level are drawn, ordered by FrameIndexMapper over the
                    // state table; indexes beyond the 180 states are skipped by getOrNull.
                    val visibleIndexes =
                        it.offsets
                            .filter { index -> index in 0..it.level }
                            .sortedWith(FrameIndexMapper(frameStateList))

                    visibleIndexes.forEach { index ->
                        val currentFrameState = frameStateList.getOrNull(index.toInt()) ?: return@forEach
                        if (!currentFrameState.isNeedDraw) {
                            return@forEach
                        }

                        val bitmapWidth = it.bitmap.width
                        val bitmapHeight = it.bitmap.height
                        val scale = currentFrameState.scale

                        // 绘制动画帧
                        val scaledWidth = bitmapWidth * scale
                        val scaledHeight = bitmapHeight * scale

                        val destRect = Rect()
                        val leftTopPoint = it.locationList[0]
                        val rightBottomPoint = it.locationList[1]

                        // 计算当前帧的位置坐标
                        var currentLeft = leftTopPoint[0] + (rightBottomPoint[0] - leftTopPoint[0]) * currentFrameState.translate
                        var currentTop = leftTopPoint[1] + (rightBottomPoint[1] - leftTopPoint[1]) * currentFrameState.translate

                        // 校正
                        currentLeft -= scaledWidth / 2
                        currentTop -= scaledHeight / 2

                        destRect.left = currentLeft.toInt()
                        destRect.top = currentTop.toInt()
                        destRect.right = (destRect.left + scaledWidth).toInt()
                        destRect.bottom = (destRect.top + scaledHeight).toInt()

                        val sourceRect = Rect(0, 0, bitmapWidth, bitmapHeight)
                        // Alpha 0.24 becomes 61 out of 255.
                        it.paint.alpha = (currentFrameState.alpha * 255).toInt()
                        canvas.drawBitmap(it.bitmap, sourceRect, destRect, it.paint)
                    }

                    // 所有 offset 值后移一帧
                    it.offsets.forEachIndexed { index, value ->
                        it.offsets[index] = (value + 1) % it.level
                    }
                }
            }

            unlockCanvasAndPost(canvas)
        }

        if (isRunning) {
            val spend = System.currentTimeMillis()  - time
            // A frame that took 5 ms schedules the next after 16 − 5 = 11 ms; one that took 16 ms
            // or more posts the next at once.
            if (spend >= frameDelayMs) {
                // 立即绘制下一帧
                handler.post(CpTrajectoryTask(this, TASK_TYPE_DRAW))
            } else {
                // 延迟绘制下一帧
                handler.postDelayed(
                    CpTrajectoryTask(this, TASK_TYPE_DRAW_DELAY),
                    frameDelayMs - spend
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun CpTrajectoryTextureView.updateCpLocation(cpUserLocationList: ArrayList<CpUserLocation>) {
            setCpLocation(cpUserLocationList)
        }

        @Suppress("UNCHECKED_CAST")
        fun applyTrajectory(view: CpTrajectoryTextureView, cpUserLocationList: ArrayList<*>) =
            view.setCpLocation(cpUserLocationList as List<CpUserLocation>)
    }
}
