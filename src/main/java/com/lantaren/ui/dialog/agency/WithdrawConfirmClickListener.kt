/*
 * Index 0 submits a withdrawal through the dialog's shared view model and then dismisses; any
 * other index only dismisses.
 */
package com.lantaren.ui.dialog.agency

import android.view.View

class WithdrawConfirmClickListener(private val dialog: WithdrawConfirmDialog,
    private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickIndex) {
            0 -> {
                // Reading pendingWithdraw once into a local lets the null check and the call use
                // the same value.
                val withdraw = dialog.viewModel.pendingWithdraw

                // A pending guild member withdrawal is confirmed once and then cleared
                if (withdraw == null) {
                    // With nothing pending, the plain withdrawConfirm path runs instead.
                    dialog.viewModel.withdrawConfirm()
                }else {
                    dialog.viewModel.confirmGuildMemberWithdraw(withdraw)
                    dialog.viewModel.pendingWithdraw = null
                }
                // Dismissal comes after either call, so the request is started before the dialog
                // goes away.
                dialog.dismissAllowingStateLoss()
            }
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
