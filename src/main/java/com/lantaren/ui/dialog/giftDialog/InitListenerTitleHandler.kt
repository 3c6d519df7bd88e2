/*
 * Saves a non-empty title as the dialog's errorMessage, then always asks the dialog to show its
 * pending error.
 */
package com.lantaren.ui.dialog.giftDialog

internal class InitListenerTitleHandler(private val dialog: LantaRenGiftDialog) : (Any?) -> Unit {
    override fun invoke(title: Any?) {
        title as String?
        if (!title.isNullOrEmpty())
            dialog.errorMessage = title
        dialog.showPendingError()
    }
}
