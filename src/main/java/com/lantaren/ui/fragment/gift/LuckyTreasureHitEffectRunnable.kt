/*
 * Runnable whose type picks the job: 0 finishes the current item and plays the next one, while any
 * other value raises root and then animView to the front.
 */
package com.lantaren.ui.fragment.gift

import android.view.View

class LuckyTreasureHitEffectRunnable(private val fragment: LuckyTreasureGiftHitEffectFragment, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                if (!fragment.isAdded || fragment.view == null) return
                fragment.canPlay = true
                fragment.currentItem = null
                // animView is hidden only when nothing is queued, and this happens before playNext
                // runs.
                if (fragment.pendingItems.isEmpty()) {
                    fragment.binding.animView.visibility = View.GONE
                }
                fragment.playNext()
            }

            else -> {
                fragment.binding.root.bringToFront()
                fragment.binding.animView.bringToFront()
            }
        }
    }
}
