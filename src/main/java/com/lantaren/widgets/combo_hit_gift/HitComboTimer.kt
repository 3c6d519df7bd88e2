/*
 * Holds a 4-second countdown from an optional start time, plus pause and finish flags that this
 * class only stores.
 */
package com.lantaren.widgets.combo_hit_gift

class HitComboTimer {
    companion object {
        const val TIMEOUT_MILLIS = 4_000L
    }

    var startTime: Long? = null
    var paused: Boolean = false
    var finished: Boolean = false

    /**
     * Returns 0 when no start time is set, and a clock behind startTime counts as no elapsed time.
     * Start 1000 and now 3500 leave 1500.
     */
    fun remainingMillis(now: Long): Long {
        val start = startTime ?: return 0L
        val elapsed = (now - start).let { if (it < 0L) 0L else it }
        val remaining = TIMEOUT_MILLIS - elapsed
        return if (remaining < 0L) 0L else remaining
    }
}
