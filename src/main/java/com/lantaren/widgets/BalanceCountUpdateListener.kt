/*
 * Update listener that counts balanceText up or down from startValue by valueDelta, following the
 * animator's progress, and formats each value with the view's numberFormat.
 */
package com.lantaren.widgets

import android.animation.ValueAnimator
import android.widget.TextView

class BalanceCountUpdateListener(
    private val startValue: Long,
    private val valueDelta: Long,
    private val balanceView: HitGiftGoldBalanceView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(value: ValueAnimator) {
        // The animator must give Float values. Start 100, delta 50, value 0.5 gives 125.0, which
        // is truncated to 125.
        val newValue = (valueDelta.toDouble() * (value.animatedValue as Float) + startValue.toDouble()).toLong()
        (balanceView.binding.balanceText as TextView).run {
            text = balanceView.numberFormat.format(newValue)
        }
    }
}
