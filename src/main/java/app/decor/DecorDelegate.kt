package app.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * A window's decor state that its window-insets listener keeps up to date: the sub-decor, the
 * action mode bar laid out below the top inset, and the status guard view that fills that inset.
 */
class DecorDelegate(val context: Context, val subDecor: ViewGroup) {
    var actionModeView: View? = null
    var statusGuard: View? = null
    /** When true the action mode bar overlays the content and the top inset is not consumed. */
    var overlayActionMode = false
    var tempRect1: Rect? = null
    var tempRect2: Rect? = null
}
