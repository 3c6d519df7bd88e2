/*
 * Image span that draws its drawable as a square and centres it vertically in the line's
 * top-to-bottom band.
 */
package com.lantaren.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(context: Context, drawableRes: Int) : ImageSpan(context, drawableRes) {

    // 重新改方法，使图片上下居中
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b: Drawable = getDrawable()

        // The square's side is the larger of the intrinsic width and height. A 20×30 drawable is
        // drawn 30×30, so its aspect ratio is not kept.
        var drawableSize = b.intrinsicWidth
        val drawable_intrinsicHeight = b.intrinsicHeight
        if (drawableSize < drawable_intrinsicHeight) drawableSize = drawable_intrinsicHeight

        var xPosition = x.toInt()
        b.setBounds(
            xPosition,
            top,
            xPosition + drawableSize,
            top + drawableSize
        )
        // Centring example: top 0, bottom 40 and side 24 give a top of 0 + (40 − 24) / 2 = 8, so
        // the drawable covers 8 to 32. If the side is taller than the band, the offset goes
        // negative and the drawable overflows both edges equally.
        val drawableBoundsTop = top + (bottom - top - drawableSize) / 2
        b.setBounds(
            xPosition,
            drawableBoundsTop,
            xPosition + drawableSize,
            drawableBoundsTop + drawableSize
        )
        b.draw(canvas)
    }
}
