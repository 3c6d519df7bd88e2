/*
 * Handles a winner that has reached the head of excludedIds. The matching item's
 * completedPlayCount rises by one and the head is dropped. The carousel then moves on if that item
 * was current, expired items are pruned and the view model refreshes. Any other id leaves the
 * queue untouched.
 */
package com.lantaren.ui.fragment.chat

import com.lantaren.ui.viewmodel.lantaRenGiftDialog.JackpotWinnerCarouselQueue
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel

internal class LuckyMaxGiftBannerPromote(
    private val viewModel: LantaRenGiftViewModel
) : ((Long) -> Unit) {

    override fun invoke(winnerId: Long) {
        val queue = viewModel.jackpotRecentWinnerQueue

        // When this winner heads the pending queue, count one more completed play for it.
        if (queue.excludedIds.firstOrNull() == winnerId) {
            // If no item carries this id, the pending head stays in place and nothing is
            // refreshed.
            val index = queue.items.indexOfFirst { it.id == winnerId }
            if (index >= 0) {
                val oldItem = queue.items[index]
                queue.items[index] = JackpotWinnerCarouselQueue.Item(
                    id = oldItem.id,
                    winner = oldItem.winner,
                    expiresAtElapsedRealtime = oldItem.expiresAtElapsedRealtime,
                    completedPlayCount = oldItem.completedPlayCount + 1
                )
                queue.excludedIds.removeAt(0)
                
                // Advance past the item if it was the current one.
                if (index == queue.currentIndex) {
                    // The index wraps around: with three items and currentIndex 2 this gives 0.
                    // The size cannot be zero here because the item was just found.
                    queue.currentIndex = (queue.currentIndex + 1) % queue.items.size
                }

                queue.removeExpired()
                viewModel.refreshRecentWinners()
            }
        }
    }
}
