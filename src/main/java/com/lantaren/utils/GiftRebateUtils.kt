/*
 * Computes a per-user display time that drops from 3 to 1 for repeat calls within 3000 ms, using a
 * map of last call times that is purged of old entries on each call. It also formats counts
 * compactly with k, M and B suffixes.
 */
package com.lantaren.utils

import java.util.Locale
import kotlin.math.floor

object GiftRebateUtils {
    /**
     * A null userId returns 3 without touching the record map.
     */
    fun getRebateDisplayTime(userId: String?): Long {
        userId ?: return 3
        // 清理过期记录 6 秒以上
        val now = System.currentTimeMillis()
        lastRebateTimes.entries.removeAll { now - it.value > 6000 }

        val lastTime = lastRebateTimes[userId]

        // 默认 3 秒，3 秒内同一 userId 为 1 秒
        val displayTime = if (lastTime != null && now - lastTime < 3000) 1L else 3L

        // 更新记录
        lastRebateTimes[userId] = now

        return displayTime
    }

    private val lastRebateTimes = mutableMapOf<String, Long>()

    fun formatWithSuffix(value: Double, suffix: String): String {
        // Truncates to one decimal rather than rounding: 1.999 becomes floor(19.99)/10 = 1.9,
        // giving "1.9k". 1.0 formats as "1.0" and loses the ".0", giving "1k".
        val formattedTen = (value * 10).let { floor(it) / 10.0 }
        val formatted = String.format(Locale.US, "%.1f", formattedTen)
        return if (formatted.endsWith(".0")) formatted.substringBefore(".") + suffix else formatted + suffix
    }

    fun formatCount(value: Long): String {
        return when {
            // Negative counts also take this branch and are printed unformatted.
            value < 1_000 -> value.toString()
            value < 1_000_000 -> formatWithSuffix(value / 1_000.0, "k")
            value < 1_000_000_000 -> formatWithSuffix(value / 1_000_000.0, "M")
            else -> formatWithSuffix(value / 1_000_000_000.0, "B")
        }
    }

}
