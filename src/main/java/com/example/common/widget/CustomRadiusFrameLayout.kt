/*
 * Frame layout that clips its background and children to a rounded rectangle. The radii are read
 * from XML once. A non-zero uniform radius overrides all four corners; otherwise each corner is
 * read on its own. Every draw rebuilds the path from the current size and clips the canvas before
 * normal drawing runs.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.emicaluclator.loancalculations.R

class CustomRadiusFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val topLeftRadius: Float
    private val topRightRadius: Float
    private val bottomLeftRadius: Float
    private val bottomRightRadius: Float
    private val radius: Float

    private val clipPath = Path()
    private val bounds = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRadiusFrameLayout)
        radius = typedArray.getDimension(2, 0f)
        // Example: a radius of 8dp gives every corner 8dp even if per-corner values are set. A
        // radius of 0, or none at all, falls back to the four individual attributes, each
        // defaulting to 0.
        if (radius == 0f) {
            topLeftRadius = typedArray.getDimension(1, 0f)
            topRightRadius = typedArray.getDimension(4, 0f)
            bottomLeftRadius = typedArray.getDimension(0, 0f)
            bottomRightRadius = typedArray.getDimension(3, 0f)
        } else {
            topLeftRadius = radius
            topRightRadius = radius
            bottomRightRadius = radius
            bottomLeftRadius = radius
        }
        typedArray.recycle()
        // A ViewGroup without a background skips draw, so the clip below would never be set.
        setWillNotDraw(false)
    }

    /**
     * The clip is set before super.draw, so the background and the children are drawn inside it.
     */
    override fun draw(canvas: Canvas) {
        // Clockwise from top-left, with each corner given as an equal x and y pair, so every
        // corner is a circular arc.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        // The bounds are taken from the current width and height on every draw, so a resize needs
        // no separate hook.
        bounds.set(
            0f, 0f, width.toFloat(), height.toFloat()
        )
        clipPath.reset()
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.draw(canvas)
    }
}
