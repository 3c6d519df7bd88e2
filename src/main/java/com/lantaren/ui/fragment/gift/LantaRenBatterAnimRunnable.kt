/*
 * Runnable whose type picks the job: 0 raises rootLayout, then animView, to the front; any other
 * value, only while the fragment is attached and has a view, clears currentEffect, marks it idle
 * and calls playNext.
 */
package com.lantaren.ui.fragment.gift

class LantaRenBatterAnimRunnable(private val fragment: LantaRenBatterAnimFragment, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                fragment.binding.rootLayout.bringToFront()
                fragment.binding.animView.bringToFront()
            }

            else -> {
                if (!fragment.isAdded || fragment.view == null) return
                fragment.currentEffect = null
                fragment.isIdle = true
                fragment.playNext()
            }
        }
    }
}
