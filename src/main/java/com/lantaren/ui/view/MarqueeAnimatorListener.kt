/*
 * When a marquee animation ends, removes its entry from the GiftReceiver's queue, reports the gift
 * id as finished and starts the next entry, unless the receiver is paused or the entry has already
 * been removed.
 */
package com.lantaren.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

    class MarqueeAnimatorListener(private val receiver: GiftReceiver, private val entry: GiftReceiver.MarqueeEntry) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (receiver.paused) {
                return
            }
            if (receiver.queue.contains(entry)) {
                receiver.removeEntry(entry)
                receiver.onEntryEnd(entry.gift.id)
                receiver.showNext()
            }
        }
    }
