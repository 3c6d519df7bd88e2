/*
 * Drops the first pending occurrence of the winner id. Expired items are pruned and recent winners
 * refreshed only when something was actually removed.
 */
package com.lantaren.ui.fragment.chat

import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel

internal class LuckyMaxGiftBannerRemove(
    private val viewModel: LantaRenGiftViewModel
) : ((Long) -> Unit) {

    override fun invoke(winnerId: Long) {
        val queue = viewModel.jackpotRecentWinnerQueue
        if (queue.excludedIds.remove(winnerId)) {
            queue.removeExpired()
            viewModel.refreshRecentWinners()
        }
    }
}
