/*
 * Once a send-gift result arrives, clears it and dismisses the dialog; the null this sets is then
 * ignored.
 */
package com.lantaren.ui.dialog.giftDialog

import app.model.GiftBackBean

internal class LantaRenGiftDialogInitListener22(
    private val self: LantaRenGiftDialog,
) : (GiftBackBean?) -> Unit {
    override fun invoke(it: GiftBackBean?) {
        it?.let {
            self.viewModel.sendGiftResult.value = null
            self.dismissAllowingStateLoss()
        }
    }
}
