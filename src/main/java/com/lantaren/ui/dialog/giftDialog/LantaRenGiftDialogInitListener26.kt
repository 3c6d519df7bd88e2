/*
 * Click handler that refreshes the dialog's view model, then reloads the gift list with the flag
 * set to true.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.View

class LantaRenGiftDialogInitListener26(private val dialog: LantaRenGiftDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialog.viewModel.refresh()
        dialog.loadGifts(true)
    }
}
