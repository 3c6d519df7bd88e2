package com.example.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A pager indicator line that fills with a left-to-right gradient from startColor to endColor.
 * mode takes LinePagerIndicator's modes: the title's full width, its content width, or a fixed
 * lineWidth centred under the title. Sizes are in pixels.
 */
class GradientLineIndicator(context: Context) : View(context), IPagerIndicator {
    var mode = LinePagerIndicator.MODE_MATCH_EDGE
    var startColor = 0
    var endColor = 0
    var lineHeight = 0
    var lineWidth = 0
    var roundRadius = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val lineRect = RectF()
    private var positions: List<PositionData>? = null

    override fun onDraw(canvas: Canvas) {
        if (lineRect.width() <= 0f) return
        paint.shader = LinearGradient(
            lineRect.left, 0f, lineRect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(lineRect, roundRadius.toFloat(), roundRadius.toFloat(), paint)
    }

    private fun rectFor(data: PositionData): RectF {
        val left: Float
        val right: Float
        when (mode) {
            LinePagerIndicator.MODE_MATCH_EDGE -> {
                left = data.mLeft.toFloat()
                right = data.mRight.toFloat()
            }
            LinePagerIndicator.MODE_WRAP_CONTENT -> {
                left = data.mContentLeft.toFloat()
                right = data.mContentRight.toFloat()
            }
            else -> {
                left = data.mLeft + (data.width() - lineWidth) / 2f
                right = data.mLeft + (data.width() + lineWidth) / 2f
            }
        }
        return RectF(left, (height - lineHeight).toFloat(), right, height.toFloat())
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val list = positions
        if (list.isNullOrEmpty()) return
        val last = list.size - 1
        // The line slides from the current title towards the next one as the page scrolls.
        val current = rectFor(list[position.coerceIn(0, last)])
        val next = rectFor(list[(position + 1).coerceIn(0, last)])
        lineRect.set(
            current.left + (next.left - current.left) * positionOffset,
            current.top,
            current.right + (next.right - current.right) * positionOffset,
            current.bottom
        )
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        onPageScrolled(position, 0f, 0)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(dataList: List<PositionData>?) {
        positions = dataList
    }
}
