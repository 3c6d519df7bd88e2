/*
 * Restarts a slot's looping AnimatorSet each time it ends, as long as the fragment still holds
 * that same set for the slot and the slot's loop counter still equals the version captured when
 * the listener was made. Changing the counter or replacing the set ends the loop.
 */
package com.lantaren.ui.fragment.lucky

import android.animation.Animator
import android.animation.AnimatorSet
import android.util.Log

class LoopAnimatorListener(
    private val slotIndex: Int,
    private val fragment: LuckyRebateFragment,
    private val animatorSet: AnimatorSet,
    private val version: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // The bounds check comes before the array lookups. For example, version 3 against a
        // loopCounters entry of 4 gives false, so the set is not restarted.
        val shouldRestart =
            slotIndex >= 0 &&
                    slotIndex < fragment.slotCount &&
                    fragment.loopAnimators[slotIndex] === animatorSet &&
                    fragment.loopCounters[slotIndex] == version
        Log.d(
            "LuckyRebate",
            "loop animation end: slotIndex=$slotIndex, version=$version, shouldRestart=$shouldRestart"
        )
        if (shouldRestart) {
            animatorSet.start()
        }
    }

    /**
     * Only logs; any restart decision is made in onAnimationEnd.
     */
    override fun onAnimationCancel(animation: Animator) {
        Log.d(
            "LuckyRebate",
            "loop animation cancelled: slotIndex=$slotIndex, version=$version"
        )
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
