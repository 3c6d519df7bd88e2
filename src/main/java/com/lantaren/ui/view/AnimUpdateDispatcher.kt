/*
 * Forwards each ValueAnimator frame to a target chosen by type: type 0 asks a GiftReceiver to show
 * its next entry, and any other type turns the animated float into a digit index and scroll offset
 * on a LuckyPoolNumberView, then redraws it.
 */
package com.lantaren.ui.view

import android.animation.ValueAnimator

class AnimUpdateDispatcher(private val target: Any, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> (target as GiftReceiver).showNext()
            else -> {
                val view = target as LuckyPoolNumberView
                val animatedValue = animation.animatedValue as Float
                // Integer part selects the digit pair, fractional part the scroll offset.
                val lastIndex: Int = animatedValue.toInt().coerceIn(LuckyPoolNumberView.DEFAULT_INDEX, view.values.size - 2)
                view.currentIndex = lastIndex
                // For 2.3 the index is 2 and the fraction about 0.3; a value clamped down to size
                // minus 2 can give a fraction of 1 or more.
                view.scrollFraction = animatedValue - lastIndex

                view.invalidate()
            }
        }
    }
}
