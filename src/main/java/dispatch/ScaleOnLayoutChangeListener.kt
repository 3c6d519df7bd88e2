package dispatch

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Re-fits a list row after its view is laid out with a new size: [task] (a TaskRunner over the
 * row's [binding]) is posted to run once the layout pass is over.
 */
class ScaleOnLayoutChangeListener(val binding: ViewBinding, private val task: Runnable) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Only a change of width or height needs a new fit.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            v.post(task)
        }
    }
}
