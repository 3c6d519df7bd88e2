package com.lantaren.ui.fragment.chat

import com.lantaren.ui.viewmodel.lantaRenGiftDialog.JackpotWinnerCarouselQueue
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel

internal class LuckyMaxGiftBannerItem(
    private val viewModel: LantaRenGiftViewModel
) : (() -> JackpotWinnerCarouselQueue.Item?) {

    /**
     * Returns null instead of throwing when the list is empty or currentIndex is out of range.
     */
    override fun invoke(): JackpotWinnerCarouselQueue.Item? {
        val queue = viewModel.jackpotRecentWinnerQueue
        return queue.items.getOrNull(queue.currentIndex)
    }
}
