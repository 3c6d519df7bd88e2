/*
 * Runnable that runs one balance-view action chosen by taskId: 0 hides the view, 1 and 2 animate
 * to targetBalance, 3 clears, and any other id dismisses.
 */
package com.lantaren.widgets

import android.view.View

class BalanceViewTask(private val balanceView: HitGiftGoldBalanceView, private val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> balanceView.visibility = View.GONE
            1 -> balanceView.animateBalance(balanceView.targetBalance)
            2 -> balanceView.animateBalance(balanceView.targetBalance)
            3 -> balanceView.clear()
            else -> balanceView.dismiss()
        }
    }
}
