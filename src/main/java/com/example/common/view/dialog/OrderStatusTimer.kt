package com.example.common.view.dialog

import android.os.CountDownTimer

/**
 * Closes the order-status dialog when no payment result arrived before the countdown ends.
 */
class OrderStatusTimer(
    private val dialog: PayOrderStatusDialog, millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        DelayedDialogAction(3, dialog).run()
    }
}
