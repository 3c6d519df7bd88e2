package com.lantaren.ui.dialog.giftDialog

import abpttjps.abzjqhgw_2
import android.view.View

internal class LantaRenGiftDialogInitListener21(
    private val self: LantaRenGiftDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        abzjqhgw_2.abvqxjzf()
        // Opens the level page, then closes the dialog even after state has been saved.
        abzjqhgw_2.abzjqhgw("/module_lantaren/activity/my_leve").navigation()
        self.dismissAllowingStateLoss()
    }
}
