/*
 * Returns the carousel item at the queue's currentIndex, or null when the list is empty or the
 * index falls outside it, without changing the queue.
 */
package com.lantaren.ui.fragment.chat

import com.lantaren.ui.viewmodel.lantaRenGiftDialog.JackpotWinnerCarouselQueue
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel

internal class LuckyMaxGiftBannerItem(
    private val viewModel: LantaRenGiftViewModel
) : (() -> JackpotWinnerCarouselQueue.Item<app.model.RecentWinner>?) {

    override fun invoke(): JackpotWinnerCarouselQueue.Item<app.model.RecentWinner>? {
        val queue = viewModel.jackpotRecentWinnerQueue
        return queue.items.getOrNull(queue.currentIndex)
    }
}
