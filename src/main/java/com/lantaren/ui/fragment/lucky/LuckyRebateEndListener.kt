/*
 * Once a layout's tracked animator ends, drops it from layoutAnimators and starts the slot's
 * looping scale animation. Gear "3" also brings the layout to the front.
 */
package com.lantaren.ui.fragment.lucky

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.FrameLayout

class LuckyRebateEndListener(
    private val fragment: LuckyRebateFragment,
    private val layout: FrameLayout,
    private val index: Int,
    private val gear: String
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (fragment.layoutAnimators[layout] === animation) {
            fragment.layoutAnimators.remove(layout)
            fragment.startLoopScaleAnimation(index)
            if(gear == "3"){
                layout.bringToFront()

            }
        }

    }
}
