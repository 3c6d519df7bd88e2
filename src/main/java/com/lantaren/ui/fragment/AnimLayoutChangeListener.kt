/*
 * Keeps the decoration image and the three hint and multiplier views beside it inside the padded
 * width of the repeat view after each layout pass. It shifts them with translationX, so their
 * layout positions stay as they are. The shift resets to 0 when animFragment.offsetMap has no
 * entry for this binding or either view has no width yet.
 */
package com.lantaren.ui.fragment

import android.view.View
import app.lantaren.binding.GiftRepeatViewBinding
import androidx.core.math.MathUtils

class AnimLayoutChangeListener(val binding: GiftRepeatViewBinding, val animFragment: LantaRenAnimFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val giftViewRepeat = binding.giftViewRepeat
        val decorationImage = binding.decorationImage

        // Keep the decoration and its hint views inside the padded width of the repeat view
        val offsetX = if (animFragment.offsetMap[binding] != null && giftViewRepeat.width > 0 && decorationImage.width > 0) {
            val min = giftViewRepeat.paddingLeft.toFloat()
            // When the decoration is wider than the padded space, max would fall below min, so it
            // is raised to min and the decoration pins to the left padding; e.g. width 100,
            // paddings 10 and decoration 90 give max 0, then 10.
            val max = (giftViewRepeat.width - giftViewRepeat.paddingRight - decorationImage.width).toFloat().takeIf { it >= min } ?: min

            val clampedLeft = MathUtils.clamp(
                decorationImage.left.toFloat(),
                min,
                max
            )
            clampedLeft - decorationImage.left
        } else {
            0f
        }
        decorationImage.translationX = offsetX
        binding.giftRebateHint.translationX= offsetX
        binding.luckyDrawMultiplierBadge.translationX= offsetX
        binding.luckyDrawMultiplier.translationX= offsetX
    }
}
