/*
 * Opens the level route, then dismisses the gift dialog, allowing state loss.
 */
package com.lantaren.ui.dialog.giftDialog

import com.alibaba.android.arouter.launcher.ARouter
import android.view.View

internal class LantaRenGiftDialogInitListener21(
    private val self: LantaRenGiftDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        ARouter.getInstance()
        ARouter.getInstance().build("/module_lantaren/activity/my_leve").navigation()
        self.dismissAllowingStateLoss()
    }
}
