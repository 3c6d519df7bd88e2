/*
 * Completion action for the countdown timer that resets the view model's countdown to zero.
 */
package com.lantaren.ui.viewmodel.lantarenAc

import io.reactivex.functions.Action

class CountDownResetTask(val viewModel: LantaRenActViewModel) : Action {
    override fun run() {
        viewModel.countDown.value = 0;
    }
}
