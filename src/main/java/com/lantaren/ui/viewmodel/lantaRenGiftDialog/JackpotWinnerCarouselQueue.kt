package com.lantaren.ui.viewmodel.lantaRenGiftDialog

class JackpotWinnerCarouselQueue<T>(val elapsedRealtime: () -> Long) {
    val items = ArrayList<Item<T>>()
    val excludedIds = ArrayList<Long>()
    var currentIndex = 0

    var nextExpiry: Long = 0

    // Ids handed to new items; only increases.
    var nextId: Long = 0

    // The earliest expiry among items played at least once and not excluded; null when there is none.
    fun nextExpiryElapsedRealtime(): Long? =
        items.filter { it.completedPlayCount > 0 && it.id !in excludedIds }.minOfOrNull { it.expiresAtElapsedRealtime }

    // Drops finished or expired items that are not excluded, keeping the current index on the same item.
    fun removeExpired() {
        val now = elapsedRealtime()
        // Walking backwards lets removeAt run without shifting indices still to be visited.
        for (i in items.indices.reversed()) {
            val item = items[i]
            if (item.id in excludedIds) continue
            val shouldRemove =
                item.completedPlayCount >= JackpotWinnerCarouselQueue.MAX_VISIBLE_LOOPS || (item.completedPlayCount > 0 && now >= item.expiresAtElapsedRealtime)
            if (shouldRemove) {
                items.removeAt(i)
                // Example: with current 3, removing index 1 makes current 2, so it stays on the
                // same item.
                if (i < currentIndex) currentIndex--
            }
        }
        // This also resets to 0 when the list becomes empty.
        if (currentIndex >= items.size) {
            currentIndex = 0
        }
    }

    data class Item<T>(
        val id: Long,
        val winner: T,
        val expiresAtElapsedRealtime: Long,
        val completedPlayCount: Int = 0
    )

    companion object {
        const val MAX_VISIBLE_LOOPS = 20
    }
}
