/*
 * Clips a FrameLayout, including its background and children, to a rounded rectangle whose four
 * corner radii come from XML attributes. The constructor reads the radii once and enables drawing.
 * Each draw call then rebuilds the clip path from the current width and height, applies it to the
 * canvas and only then lets the FrameLayout draw.
 */
package com.lantaren.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.emicaluclator.loancalculations.R

class CustomRadiusFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var cornerRadius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    private val clipPath = Path()
    private val clipRect = RectF()

    init {
        val style = context.obtainStyledAttributes(attrs,
            R.styleable.CustomRadiusFrameLayout
        )

        // A non-zero value at index 2 sets all four corners alike. A value of zero, whether it was
        // set that way or left unset, falls through to reading each corner from its own index,
        // with 0 as the default.
        cornerRadius = style.getDimension(2, cornerRadius)
        if (cornerRadius == 0f) {
            topLeftRadius = style.getDimension(1, topLeftRadius)
            topRightRadius = style.getDimension(4, topRightRadius)
            bottomLeftRadius = style.getDimension(0, bottomLeftRadius)
            bottomRightRadius = style.getDimension(3, bottomRightRadius)
        } else {
            topLeftRadius = cornerRadius
            topRightRadius = cornerRadius
            bottomRightRadius = cornerRadius
            bottomLeftRadius = cornerRadius
        }

        // The attribute values are already copied into fields, so the TypedArray can be released
        // here.
        style.recycle()
        // A ViewGroup without a background skips draw, so the clip below would never be set.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        // addRoundRect takes x and y radii per corner, clockwise from top-left, so every corner
        // gets two equal entries and is circular.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )

        // The path is rebuilt on every draw so it follows size changes, and it reuses the same
        // Path and RectF objects.
        clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(clipRect, radii, Path.Direction.CW)

        // The clip is set before super.draw, so the background and the children are drawn inside it.
        canvas.clipPath(clipPath)
        super.draw(canvas)
    }
}
