/*
 * Observer of dismissEvent that closes the dialog on true and resets the event to false, so a
 * later delivery of the same value does not close it again.
 */
package com.lantaren.ui.dialog.giftDialog

class LantaRenGiftDialogInitListener3(private val dialog: LantaRenGiftDialog) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        if (it == true) {
            dialog.dismissAllowingStateLoss()
            dialog.viewModel.dismissEvent.value = false
        }
    }
}
