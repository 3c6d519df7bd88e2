/*
 * Handles the go-charge dialog's buttons: id 0 only dismisses, and any other id opens the wallet
 * screen with "index" set to 0, then dismisses.
 */
package com.example.common.view.dialog

import android.view.View

class GoChargeClickListener(
    private val dialog: GoChargeDialog,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_lantaren/activity/wallet")
                    .withInt("index", 0).navigation()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
