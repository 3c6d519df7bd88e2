/*
 * Ignores its argument and asks the dialog to show any pending error.
 */
package com.lantaren.ui.dialog.giftDialog

internal class InitListenerRefreshHandler(private val dialog: LantaRenGiftDialog) : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        dialog.showPendingError()
    }
}
