/*
 * Runs a callback after a layout's animator ends, but only if that animator is still the one the
 * fragment tracks for the layout.
 */
package com.lantaren.ui.fragment.lucky

import android.animation.Animator
import android.widget.FrameLayout

class CallbackAnimatorListener(
    private val fragment: LuckyRebateFragment,
    private val layout: FrameLayout,
    private val callback: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // A replaced animator still ends later, and this identity check stops it from removing the
        // newer entry.
        if (fragment.layoutAnimators[layout] !== animation) return
            fragment.layoutAnimators.remove(layout)
            callback()

    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
