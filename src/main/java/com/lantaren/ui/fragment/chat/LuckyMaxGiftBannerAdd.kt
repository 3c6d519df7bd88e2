/*
 * Tries to queue a jackpot winner for the banner by appending its id to the carousel queue's
 * excludedIds, and returns whether it did. The queue is read and changed in place.
 * scheduleExpiryCheck runs on every call, whatever the outcome.
 */
package com.lantaren.ui.fragment.chat

import com.lantaren.ui.viewmodel.lantaRenGiftDialog.JackpotWinnerCarouselQueue
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel

internal class LuckyMaxGiftBannerAdd(
    private val viewModel: LantaRenGiftViewModel
) : ((Long) -> Boolean) {

    override fun invoke(winnerId: Long): Boolean {
        var didAdd = false
        val queue = viewModel.jackpotRecentWinnerQueue

        // At most two ids may be pending, so a call made while two are already queued returns
        // false.
        if (queue.excludedIds.size < 2) {
            val entry = queue.items.find { it.id == winnerId }

            if (entry != null) {
                val displayCount = queue.excludedIds.count { it == winnerId }
                val totalCount = entry.completedPlayCount + displayCount

                // Completed plays plus pending copies must stay under 20. An entry that has
                // already played must also be unexpired; an unplayed entry is accepted regardless
                // of time.
                if (totalCount < 20 && (entry.completedPlayCount <= 0 || queue.elapsedRealtime() < entry.expiresAtElapsedRealtime)) {
                    val isCurrent = queue.items.getOrNull(queue.currentIndex)?.id == winnerId
                    // Example: with items [5, 7], currentIndex 0 and excludedIds [5], winner 7
                    // comes right after the pending current item, so it is appended and the list
                    // becomes [5, 7].
                    val isSecond = (queue.items.size > 1 && queue.excludedIds.size == 1) &&
                        (queue.excludedIds.contains(queue.items.getOrNull(queue.currentIndex)?.id) &&
                         queue.items[(queue.currentIndex + 1) % queue.items.size].id == winnerId)
                    val isExcluded = queue.excludedIds.contains(winnerId)

                    if (isCurrent || isSecond || isExcluded) {
                        queue.excludedIds.add(winnerId)
                        didAdd = true
                    }
                }
            }
        }

        viewModel.scheduleExpiryCheck()
        return didAdd
    }
}
