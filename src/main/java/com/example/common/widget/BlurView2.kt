/*
 * Clips a BlurView to a rounded rectangle whose corner radius comes from XML. onSizeChanged
 * rebuilds the path to the view's bounds, and draw applies it around the blur's own drawing.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.emicaluclator.loancalculations.R
import eightbitlab.com.blurview.BlurView

class BlurView2 : BlurView {

    private val clipPath = Path()
    private val rect = RectF()
    private val clipRadius: Float

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.blur_view_2);
        // A radius of 0 or less turns clipping off in draw.
        this.clipRadius = arr.getDimension(0, 0f);
        arr.recycle()
    }

    override fun draw(canvas: Canvas) {
        if (0 >= clipRadius) {
            return super.draw(canvas);
        }
        // save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save()
        // 设置裁剪路径
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resetting first keeps the rectangle from an old size out of the path.
        clipPath.reset()
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.addRoundRect(rect, clipRadius, clipRadius, Path.Direction.CW)
    }

}
