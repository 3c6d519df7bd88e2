/*
 * Clips a standard ProgressBar to a rounded rectangle whose corner radius is half the view height,
 * giving pill-shaped ends. onSizeChanged keeps the bounds and radius current, and onDraw applies
 * the clip around the normal drawing.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar

class RoundProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ProgressBar(context, attrs, defStyleAttr, defStyleRes) {
    private val bounds = RectF()
    private var cornerRadius: Float = 0f
    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        // The save/restore pair keeps the clip from affecting anything drawn after this view.
        canvas.save()
        // 确保清理之前的裁剪路径
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        // Half the height rounds the ends fully; a 12px-high bar gets radius 6.
        cornerRadius = bounds.bottom / 2f
    }
}
