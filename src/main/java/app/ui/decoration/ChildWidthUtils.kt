package app.ui.decoration

import android.view.View

/** Sizes a seat cell's child before a layout manager places it in its cell rectangle. */
object ChildWidthUtils {

    /** Gives the child the cell's width and measures it to that width, its height wrapping the content. */
    @JvmStatic
    fun setChildWidth(width: Int, child: View) {
        child.layoutParams?.let {
            it.width = width
            child.layoutParams = it
        }
        child.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }
}
