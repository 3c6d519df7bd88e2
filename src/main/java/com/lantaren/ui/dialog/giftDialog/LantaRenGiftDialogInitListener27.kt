/*
 * Click handler that closes the gift dialog, even when its state has already been saved.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.View

class LantaRenGiftDialogInitListener27(private val dialog: LantaRenGiftDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialog.dismissAllowingStateLoss()
    }
}
