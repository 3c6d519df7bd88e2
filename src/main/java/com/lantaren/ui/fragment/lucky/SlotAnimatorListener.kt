/*
 * Finishes a slot's shrink animation once the fragment's shrinkAnimators entry at this index is
 * still this set. It then clears that entry and passes the slot's static image, coin text and
 * magnification views to ViewUtils.setGone with false. It also sets a frame to GONE, clears the
 * current slot and gear if they point at this slot, and resets the container's scale and alpha.
 */
package com.lantaren.ui.fragment.lucky

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import com.example.common.utils.ViewUtils

class SlotAnimatorListener(
    private val fragment: LuckyRebateFragment,
    private val index: Int,
    private val animatorSet: AnimatorSet,
    private val container: FrameLayout
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // A set that has since been replaced ends stale and is ignored here.
        if (fragment.shrinkAnimators[index] !== animatorSet) return
        if (index in fragment.shrinkAnimators.indices && fragment.shrinkAnimators[index] === animatorSet) {
            fragment.shrinkAnimators[index] = null
        }
        // Index 1 maps to frameThree and index 2 maps to frameTwo, so slot numbers and frame names
        // do not line up.
        when (index) {
            0 -> {
                ViewUtils.setGone(fragment.getBinding().staticImageContainerOne, false)
                ViewUtils.setGone(fragment.getBinding().llCoinText, false)
                ViewUtils.setGone(fragment.getBinding().tvMagnification, false)
                fragment.getBinding().frameOne.visibility = View.GONE
            }

            1 -> {
                ViewUtils.setGone(fragment.getBinding().staticImageContainerTwo, false)
                ViewUtils.setGone(fragment.getBinding().llCoinTextTwo, false)
                ViewUtils.setGone(fragment.getBinding().tvMagnificationTwo, false)
                fragment.getBinding().frameThree.visibility = View.GONE
            }

            2 -> {
                ViewUtils.setGone(fragment.getBinding().staticImageContainerThree, false)
                ViewUtils.setGone(fragment.getBinding().llCoinTextThree, false)
                ViewUtils.setGone(fragment.getBinding().tvMagnificationThree, false)
                fragment.getBinding().frameTwo.visibility = View.GONE
            }
        }
        // The selection is reset only if it still points at this slot, so a newer selection made
        // during the shrink is kept.
        if (fragment.currentSlotIndex == index) {
            fragment.currentSlotIndex = -1
            fragment.currentGear = null
        }
        // Restores full size and opacity so the next animation on this container starts from a
        // known state.
        container.scaleX = 1f
        container.scaleY = 1f
        container.alpha = 1f
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
