/*
 * Index 0 only dismisses the confirm dialog; any other index runs the optional confirmAction
 * first, then dismisses, and a null action just dismisses.
 */
package com.lantaren.ui.dialog.agency

import android.view.View

class MerchantWithdrawClickListener(private val dialog: MerchantWithdrawConfirmDialog,
    private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickIndex) {
            0 -> dialog.dismissAllowingStateLoss()
            else -> {
                dialog.confirmAction?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
