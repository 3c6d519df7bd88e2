package com.lantaren.ui.dialog

import android.widget.PopupWindow

/**
 * Popup dismiss listener shared by several popups: [type] selects the action, which runs for [owner].
 */
class DismissDispatcher(@JvmField val owner: Any?, @JvmField val type: Int) : PopupWindow.OnDismissListener {

    /**
     * Type 2 sends a bare callback to the non-null branch.
     */
    constructor(callback: () -> Unit) : this(callback, 2)

    override fun onDismiss() {
        when (type) {
            0 -> (owner as MembersOperatePopup).let {
                // Restore the activity window to full opacity
                val attributes = it.activity.window?.attributes
                attributes?.alpha = 1.0F
                // The attributes must be set back, or the alpha change is not applied.
                it.activity.window?.attributes = attributes
            }
            // A null callback is skipped here.
            1 -> (owner as (() -> Unit)?)?.invoke()
            else -> (owner as () -> Unit).invoke()
        }
    }
}
