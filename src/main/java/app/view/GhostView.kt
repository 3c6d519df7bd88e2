package app.view

import android.view.View
import android.view.ViewGroup

/**
 * A view drawn in an overlay in place of another view while a transition runs.
 */
interface GhostView {
    fun setVisibility(visibility: Int)

    fun reserveEndViewTransition(viewGroup: ViewGroup?, view: View?)
}
