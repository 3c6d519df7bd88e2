/*
 * Dismisses the given dialog on any result, whether true or false.
 */
package com.selrevik.module_main.ui.fragment.edUserInfo

import ui.tipdialog.BaseTipDialog

class TipDismissCallback(private val dialog: BaseTipDialog) : BaseTipDialog.Callback {
    override fun onResult(result: Boolean) {
        dialog.dismiss()
    }
}
