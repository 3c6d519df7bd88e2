/*
 * Opens the wallet route with index 0, then dismisses the gift dialog, allowing state loss.
 */
package com.lantaren.ui.dialog.giftDialog

import com.alibaba.android.arouter.launcher.ARouter
import android.view.View

internal class LantaRenGiftDialogInitListener20(
    private val self: LantaRenGiftDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        ARouter.getInstance()
        ARouter.getInstance().build("/module_lantaren/activity/wallet").withInt("index", 0).navigation()
        self.dismissAllowingStateLoss()
    }
}
