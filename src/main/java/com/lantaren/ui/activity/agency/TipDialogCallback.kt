package com.lantaren.ui.activity.agency

import ui.tipdialog.BaseTipDialog

/**
 * Runs [onConfirm] when the tip dialog is confirmed; a cancel, or a null action, does nothing.
 */
class TipDialogCallback(private val onConfirm: (() -> Unit)?) : BaseTipDialog.Callback {
    override fun onResult(confirmed: Boolean) {
        if (confirmed) {
            onConfirm?.invoke()
        }
    }
}
