/*
 * Draws a horizontal track with evenly spaced dots, one per milestone value, filled up to the
 * current progress. Milestone values need not be evenly spaced: onDraw finds the pair of
 * neighbouring milestones enclosing the progress and interpolates between their dot positions. The
 * progress setter clamps to 0..last milestone and redraws, and setMilestones re-clamps through
 * that setter. Layout direction decides which end the fill starts from.
 */
package com.selrevik.module_main.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/** 任务中心里程碑进度条，节点由 setMilestones 决定 */
class TaskCenterMilestoneProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 取值范围 0..最后一个节点 */
    var progress: Float = 0f
        set(value) {
            // With the default milestones, setting 100 stores 60 and setting -1 stores 0.
            val maxV = milestones.last()
            field = value.coerceIn(0f, maxV)
            invalidate()
        }

    private val activeColor = 0xFFFFC657.toInt()
    private val inactiveColor = Color.LTGRAY

    /**
     * Assumed ascending, since the segment search in onDraw only matches a progress lying between
     * neighbours.
     */
    private var milestones: FloatArray = floatArrayOf(3f, 5f, 10f, 30f, 60f)

    private val lineThicknessPx = 2f.dpToPx()
    private val dotRadiusPx = 6f.dpToPx()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = lineThicknessPx
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * 传入节点列表（如 [3, 5, 10, 30, 60]），最后一个为上限；空列表忽略。
     */
    fun setMilestones(values: List<Float>) {
        if (values.isEmpty()) return
        milestones = FloatArray(values.size) { index -> values[index] }
        // Assigning through the setter cuts a progress beyond the new last milestone down and
        // triggers a redraw.
        progress = progress.coerceIn(0f, milestones.last())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is one dot diameter plus vertical padding; the width comes entirely from the
        // parent's spec.
        val desiredHeight = (dotRadiusPx * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(
            View.resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            View.resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (milestones.isEmpty()) return
        val cy = height / 2f
        val startX = paddingLeft + dotRadiusPx
        val endX = width - paddingRight - dotRadiusPx
        // Dots are inset by their radius so the end circles fit; if there is no room left, nothing
        // is drawn.
        if (endX <= startX) return

        // In RTL the fill and the first dot start at the right end, and the spacing below becomes
        // negative.
        val xStart = if (layoutDirection == LAYOUT_DIRECTION_RTL) endX else startX
        val xEnd = if (layoutDirection == LAYOUT_DIRECTION_RTL) startX else endX

        linePaint.color = inactiveColor
        // The full grey track is drawn first, and the active part is drawn over it.
        canvas.drawLine(startX, cy, endX, cy, linePaint)

        val progressEndX = when {
            // One milestone leaves no segments, so the fill has zero length.
            milestones.size == 1 -> xStart
            progress <= milestones[0] -> xStart
            progress >= milestones.last() -> xEnd
            else -> {
                var result = xStart
                val spacing = (xEnd - xStart) / (milestones.size - 1)
                outer@ for (segment in 0 until milestones.size - 1) {
                    val v0 = milestones[segment]
                    val v1 = milestones[segment + 1]
                    if (progress in v0..v1) {
                        val x0 = xStart + segment * spacing
                        val x1 = x0 + spacing
                        // Defaults 3,5,10,30,60 on a 400px track give a spacing of 100. Progress
                        // 20 falls in segment 2 (10..30), so t = 0.5 and the fill ends at xStart +
                        // 250.
                        val t = (progress - v0) / (v1 - v0)
                        result = x0 + t * (x1 - x0)
                        break@outer
                    }
                }
                result
            }
        }
        linePaint.color = activeColor
        canvas.drawLine(xStart, cy, progressEndX, cy, linePaint)

        val spacing = if (milestones.size == 1) 0f else (xEnd - xStart) / (milestones.size - 1)
        milestones.indices.forEach { index ->
            val x = xStart + index * spacing
            // A dot turns active once progress reaches its value; progress 5 lights the first two
            // default dots.
            dotPaint.color = if (progress >= milestones[index]) activeColor else inactiveColor
            canvas.drawCircle(x, cy, dotRadiusPx, dotPaint)
        }
    }

    /**
     * Converts using the current display density; fields call it during construction, once
     * resources are available.
     */
    private fun Float.dpToPx(): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            resources.displayMetrics
        )
}
