/*
 * Advances the PK countdown by one step each time it is called. It clamps either counter at zero
 * and refreshes the text once after each step. It reports completion to the view model as soon as
 * either counter runs out.
 */
package com.selrevik.module_main.ui.viewmodel.pkRanking

import kotlin.jvm.internal.Lambda

internal class CountDownTickHandler(private val viewModel: PkRankingViewModel) : Lambda<Unit>(1), Function1<Long?, Unit> {
        override fun invoke(p1: Long?) {
            // Both counters drop by one on every call, so with 0 minutes and 5 seconds left, the
            // first call ends the countdown.
            viewModel.pkMinutesLeft--
            viewModel.pkSecondsLeft--
            
            // 任一倒计时结束：负值归零，刷新显示并结束倒计时
            if (viewModel.pkMinutesLeft < 0 || viewModel.pkSecondsLeft < 0) {
                if (viewModel.pkMinutesLeft < 0) viewModel.pkMinutesLeft = 0
                if (viewModel.pkSecondsLeft < 0) viewModel.pkSecondsLeft = 0
                viewModel.updateCountDownTextPublic()
                viewModel.onCountDownFinished()
            } else {
                viewModel.updateCountDownTextPublic()
            }
        }
    }
