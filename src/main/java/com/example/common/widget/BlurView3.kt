/*
 * Blur view whose output is cut to a rounded rectangle, with its own radius for each corner. The
 * four radii are read once from XML attributes when the view is built. onSizeChanged rebuilds the
 * rounded path from the new width and height. draw then clips the canvas to that path before the
 * blur library paints, so the clip always follows the latest size.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.emicaluclator.loancalculations.R
import eightbitlab.com.blurview.BlurView

class BlurView3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BlurView(context, attrs, defStyleAttr) {

    private val topLeftRadius: Float
    private val topRightRadius: Float
    private val bottomLeftRadius: Float
    private val bottomRightRadius: Float
    private val path = Path()
    private val rect = RectF()

    init {
        // Each radius defaults to 0 when its attribute is absent, so an unstyled view gets square
        // corners.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.blur_view_3)
        topLeftRadius = typedArray.getDimension(2, 0f)
        topRightRadius = typedArray.getDimension(3, 0f)
        bottomLeftRadius = typedArray.getDimension(0, 0f)
        bottomRightRadius = typedArray.getDimension(1, 0f)
        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        // left and top keep RectF's default of 0, so only the far edges need updating on each
        // resize.
        rect.right = w.toFloat()
        rect.bottom = h.toFloat()
        // The radii go clockwise from top-left, each as an equal x and y pair, so every corner is
        // a circular arc.
        path.addRoundRect(
            rect,
            floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            ),
            Path.Direction.CW
        )
    }

    override fun draw(canvas: Canvas) {
        // save and restore keep the clip from reaching anything drawn later on the same canvas.
        canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restore()
    }
}
