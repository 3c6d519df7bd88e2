/*
 * Tests whether a carousel item has played at least once and its id is outside the queue's
 * excludedIds.
 */
package com.lantaren.ui.viewmodel.lantaRenGiftDialog

class NextExpiryElapsedRealtimeFilter(
    val queue: JackpotWinnerCarouselQueue<Any?>,
) : kotlin.jvm.functions.Function1<JackpotWinnerCarouselQueue.Item<Any?>, Boolean> {
    override fun invoke(it: JackpotWinnerCarouselQueue.Item<Any?>): Boolean {
        return it.completedPlayCount > 0 && it.id !in queue.excludedIds
    }
}
