/*
 * Clips an image view to a rounded rectangle with a separate radius per corner, read from XML
 * attributes. updateRadii turns the four radii into the eight-value array used by onDraw, swapping
 * left and right in RTL. The radii are built once in init and rebuilt whenever onLayout reports a
 * change.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.emicaluclator.loancalculations.R

class RoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPathRounded = Path()
    private val contentBounds = RectF()
    /**
     * Eight values, an x/y radius pair per corner in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect expects.
     */
    private val radii = FloatArray(8)

    private var topLeftRadius:Float = 0f
    private var topRightRadius:Float = 0f
    private var bottomRightRadius:Float = 0f
    private var bottomLeftRadius:Float = 0f

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.RoundedCornerImageView)

            // Attributes are read by raw index, so these indices must match the attribute order in
            // R.styleable.RoundedCornerImageView.
            topLeftRadius = typedArray.getDimension(3,0f)
            topRightRadius = typedArray.getDimension(2,0f)
            bottomRightRadius = typedArray.getDimension(0,0f)
            bottomLeftRadius = typedArray.getDimension(1,0f)

            // Without attributes the radii stay zero and the clip is a plain rectangle.
            updateRadii()
            invalidate()
            typedArray.recycle()
        }
    }

    private fun updateRadii() {

        // In RTL the left and right corners are mirrored, so the corner given as top-left ends up
        // on the right.
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL

        if (isRtl) {
            // 在 RTL 环境下，交换左右圆角的半径
            radii[0] = topRightRadius // topLeft <-- topRight
            radii[1] = topRightRadius // topLeft <-- topRight

            radii[2] = topLeftRadius  // topRight <-- topLeft
            radii[3] = topLeftRadius  // topRight <-- topLeft

            radii[4] = bottomLeftRadius  // bottomRight <-- bottomLeft
            radii[5] = bottomLeftRadius  // bottomRight <-- bottomLeft

            radii[6] = bottomRightRadius // bottomLeft <-- bottomRight
            radii[7] = bottomRightRadius // bottomLeft <-- bottomRight
        } else {
            // 在 LTR 环境下，按原定义设置半径
            radii[0] = topLeftRadius  // topLeft
            radii[1] = topLeftRadius  // topLeft

            radii[2] = topRightRadius // topRight
            radii[3] = topRightRadius // topRight

            radii[4] = bottomRightRadius // bottomRight
            radii[5] = bottomRightRadius // bottomRight

            radii[6] = bottomLeftRadius  // bottomLeft
            radii[7] = bottomLeftRadius  // bottomLeft
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The clip covers the whole view, padding included.
        contentBounds.set(0f, 0f, width.toFloat(), height.toFloat())

        clipPathRounded.reset()
        clipPathRounded.addRoundRect(contentBounds, radii, Path.Direction.CW)

        canvas.clipPath(clipPathRounded)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Radii are rebuilt only when size or position changed in this layout pass.
        if(changed){
            updateRadii()
        }
    }
}
