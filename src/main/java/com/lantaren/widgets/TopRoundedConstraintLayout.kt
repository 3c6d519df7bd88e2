/*
 * A layout that clips its children to a rectangle with rounded top corners, and rebuilds the clip
 * path each time its size changes.
 */
package com.lantaren.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R

class TopRoundedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val path = Path()
    private val rect = RectF()
    private val radius = resources.getDimension(R.dimen.sw_16dp)

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        // Only child drawing is clipped; the layout's own background is drawn before dispatchDraw
        // and so is not clipped.
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        // Restoring to the saved count removes the clip, so drawing that happens later is not
        // affected.
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        path.reset()
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top two corners are rounded.
        path.addRoundRect(rect, floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f), Path.Direction.CW)
    }
}
