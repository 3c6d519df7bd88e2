/*
 * Jumps the pager to the last tab unless the dialog is dismissing or has no tabs; three tabs
 * selects item 2.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.View
import app.lantaren.binding.LantaRenMainBinding

internal class LantaRenGiftDialogInitListener23(
    private val self: LantaRenGiftDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!self.isDismissing) {
            if (self.tabTypes.isNotEmpty()) {
                (self.mBinding as LantaRenMainBinding).pager.currentItem = self.tabTypes.size - 1
            }
        }
    }
}
