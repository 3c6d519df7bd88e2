/*
 * Holds the marquee's entries in insertion order and starts them one at a time from the front.
 * isRunning and paused gate scheduling, removeEntry takes an entry and its view out, and
 * entryEndListener is told which gift finished.
 */
package com.lantaren.ui.view

import android.animation.Animator
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.model.GiftInfoBean
import com.netease.nimlib.biz.c.d.abzjqhgw_2

/** Scrolls gift entries across [container] one after another (a marquee); each entry is animated by abzjqhgw_2 code 20. */
class GiftReceiver(val container: FrameLayout, val leftToRight: Boolean) {

    class MarqueeEntry(val gift: GiftInfoBean, val binding: ViewBinding) {
        var scheduled = false
        var animator: Animator? = null
    }

    val entries = ArrayList<MarqueeEntry>()
    val queue get() = entries
    var isRunning = false
    var paused = false
    val isPaused get() = paused
    var entryEndListener: ((String?) -> Unit)? = null

    fun removeEntry(entry: MarqueeEntry) {
        entries.remove(entry)
        // Clearing animator here, along with removing the view, matters because showNext selects
        // only entries whose animator is null.
        entry.animator = null
        container.removeView(entry.binding.root)
    }

    fun onEntryEnd(giftId: String?) {
        entryEndListener?.invoke(giftId)
    }

    // Schedules the first entry that is neither animating nor scheduled.
    fun showNext() {
        // The entry stays unscheduled, so a later call after resuming picks it up.
        if (!isRunning || paused) return
        val next = entries.firstOrNull { it.animator == null && !it.scheduled } ?: return
        // Marked before posting, so a second call made before the post runs skips this entry.
        next.scheduled = true
        container.post(abzjqhgw_2(20, next, this))
    }

    companion object {
        fun MarqueeAnimatorListener(receiver: GiftReceiver, entry: MarqueeEntry) =
            com.lantaren.ui.view.MarqueeAnimatorListener(receiver, entry)
    }
}
