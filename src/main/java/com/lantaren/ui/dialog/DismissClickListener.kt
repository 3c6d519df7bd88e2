/*
 * Click handler for BalootDownFailDialog: flag 0 only dismisses the dialog, and any other flag
 * dismisses it first and then calls its downloadAgainListener's onDownloadAgain.
 */
package com.lantaren.ui.dialog

import android.view.View

class DismissClickListener : View.OnClickListener {
    private val dialog: BalootDownFailDialog
    private var flag = 0

    constructor(dialog: BalootDownFailDialog, flag: Int) {
        this.dialog = dialog
        this.flag = flag
    }

    override fun onClick(view: View) {
        if (flag == 0) {
            dialog.dismissAllowingStateLoss()
        } else {
            dialog.dismissAllowingStateLoss()
            dialog.downloadAgainListener.onDownloadAgain()
        }
    }
}
