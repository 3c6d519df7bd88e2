package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * onScrolled listener that fades targetView in as the list scrolls. alpha = 1f when
 * scrolledDistance >= fadeDistance, else float proportional to pixels scrolled.
 */
class ScrollFadeListener(@JvmField val targetView: View) : RecyclerView.OnScrollListener() {
    @JvmField
    var scrolledDistance = 0
    @JvmField
    val fadeDistance = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / 2

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy keeps its sign, so scrolling back up lowers the total and fades the view out again.
        scrolledDistance += dy

        if (scrolledDistance >= fadeDistance) {
            targetView.alpha = 1f
        } else {
            // For example, with fadeDistance 1000 and 250 px scrolled, alpha is 0.25.
            val alphaValue = scrolledDistance.toFloat() / fadeDistance
            targetView.alpha = alphaValue
        }
    }
}
