/*
 * Text view that draws its text twice in the same place: first an outline with one vertical
 * gradient, then the fill with another, both spanning the view's full height. onDraw does not call
 * TextView's own text drawing, so only the raw string is drawn. It is drawn as a single line at
 * the left padding and the first baseline, with no wrapping, alignment or spans.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView
import com.example.common.utils.ScreenUtil
import java.util.ArrayList

class GameNameTextView : TextView {

    /**
     * Two colours each; they become the stops of the fill and outline gradients, spread evenly
     * because the positions are null.
     */
    private val gradientStartColors: ArrayList<Int> = ArrayList()
    private val gradientEndColors: ArrayList<Int> = ArrayList()

    private val strokePaint = Paint()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(context, attrs, defStyle, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int)
            : super(context, attrs, defStyle, defStyleRes)

    init {
        // Color.parseColor reads 8-digit values as #AARRGGBB and 6-digit values as opaque #RRGGBB.
        gradientStartColors.add(Color.parseColor("#FFFFFFFF"))
        gradientStartColors.add(Color.parseColor("#06FFC080"))
        gradientEndColors.add(Color.parseColor("#C9FFCD"))
        gradientEndColors.add(Color.parseColor("#29963A"))

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        strokePaint.style = Paint.Style.STROKE
        // The outline's size is copied once here and is not updated again in onDraw.
        strokePaint.textSize = paint.textSize
        strokePaint.strokeWidth = ScreenUtil.dpToPx(1f).toFloat()
        strokePaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        val fontSize = textSize
        // Gradients are rebuilt on every draw from the current height: y=0 gets the first colour
        // and y=height the last, clamped beyond.
        paint.shader =
            LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                gradientStartColors.toIntArray(),
                null,
                Shader.TileMode.CLAMP
            )

        strokePaint.shader =
            LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                gradientEndColors.toIntArray(),
                null,
                Shader.TileMode.CLAMP
            )

        // The outline goes first so the fill covers its inner half; a 1 dp stroke centred on the
        // glyph edge leaves about 0.5 dp showing outside.
        canvas.drawText(
            text.toString(),
            paddingLeft.toFloat(),
            baseline + 0f,
            strokePaint
        )

        canvas.drawText(
            text.toString(),
            paddingLeft.toFloat(),
            baseline + 0f,
            paint
        )
    }
}
