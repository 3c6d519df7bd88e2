/*
 * Runnable that sets the system-animation fragment's clickView through setGone: type 1 passes
 * true, while type 0 and every other value pass false.
 */
package com.lantaren.ui.fragment.gift

import com.example.common.utils.ViewUtils.setGone

class ClickViewVisibilityRunnable(private val fragment: LantaRenSystemAnimFragment, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> fragment.binding.clickView.setGone(false)
            1 -> fragment.binding.clickView.setGone(true)
            else -> fragment.binding.clickView.setGone(false)
        }
    }
}
