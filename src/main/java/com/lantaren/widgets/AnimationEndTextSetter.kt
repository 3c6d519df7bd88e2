/*
 * Animator listener that writes a fixed string into the balance view's balanceText when an
 * animation ends. Its start, cancel and repeat callbacks do nothing.
 */
package com.lantaren.widgets

import android.animation.Animator
import android.widget.TextView

class AnimationEndTextSetter(
    private val balanceView: HitGiftGoldBalanceView,
    private val text: String
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    /**
     * An Android Animator that is cancelled also calls onAnimationEnd, so the text is set then as
     * well.
     */
    override fun onAnimationEnd(animator: Animator) {
        (balanceView.binding.balanceText as TextView).text = text
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
