/*
 * Callback that dismisses the dialog's loadingDialog when one is set and does nothing when it is
 * null.
 */
package com.selrevik.module_main.ui.dialog

import kotlin.Function0 as NullaryFunction

class LogOutDialogCancelAccount3(private val dialog: LogOutDialog) : NullaryFunction<Unit> {

    override fun invoke() {
        dialog.loadingDialog?.dismissAllowingStateLoss()
    }
}
