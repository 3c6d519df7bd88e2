/*
 * When the watched animator ends, starts whatever AnimatorSet the fragment holds in
 * currentAnimatorSet at that moment, skipping a null one; other events are ignored.
 */
package com.lantaren.ui.fragment.gift

import android.animation.Animator

class LuckyRebateAnimatorListener(private val fragment: LuckyRebateFragmentVap) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        fragment.currentAnimatorSet?.apply {
            start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
