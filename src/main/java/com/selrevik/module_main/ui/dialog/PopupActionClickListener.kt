/*
 * Closes a popup window and then runs the given callback; both kind branches do the same thing.
 */
package com.selrevik.module_main.ui.dialog

import android.view.View
import android.widget.PopupWindow

class PopupActionClickListener(val popup: PopupWindow, val callback: () -> Unit, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Dismissal comes first, so the callback runs with the popup already closed.
                popup.dismiss()
                callback()
            }
            else -> {
                popup.dismiss()
                callback()
            }
        }
    }
}
