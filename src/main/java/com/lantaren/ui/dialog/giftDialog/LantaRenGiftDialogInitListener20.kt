package com.lantaren.ui.dialog.giftDialog

import abpttjps.abzjqhgw_2
import android.view.View

internal class LantaRenGiftDialogInitListener20(
    private val self: LantaRenGiftDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        abzjqhgw_2.abvqxjzf()
        // Opens the wallet at index 0, then closes the dialog even after state has been saved.
        abzjqhgw_2.abzjqhgw("/module_lantaren/activity/wallet").withInt("index", 0).navigation()
        self.dismissAllowingStateLoss()
    }
}
