/*
 * Plays a one-shot entrance animation the first time the fragment's root layout is about to draw.
 * The listener first unregisters itself and clears the fragment's reference to it. It then stops
 * unless a PK is not yet active, the view is created and the root layout has a width. If it goes
 * on, four left-side views slide in from beyond the left edge and four right-side views slide in
 * from beyond the right edge, all fading in together with the host mic view over 400 ms. Any
 * earlier set on the fragment is cancelled, and the new set is stored on the fragment.
 */
package com.lantaren.ui.fragment.pk

import bridator.TargetAnimatorListener
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.ViewTreeObserver

class PkHostPreDrawListener(val fragment: LantaRenPkHostFragment) : ViewTreeObserver.OnPreDrawListener{
    override fun onPreDraw(): Boolean {
        // Removing the listener on the first call makes the animation run at most once per
        // registration. The isAlive check matters because removing a listener from a dead observer
        // throws.
        if (fragment.mBinding.rootLayout.viewTreeObserver.isAlive){
            fragment.mBinding.rootLayout.viewTreeObserver.removeOnPreDrawListener(this)
        }
        fragment.preDrawListener = null
        // Returning true lets the frame draw. A zero width means the layout has no sizes yet, so
        // the offsets computed below would be meaningless.
        if (fragment.isPkActive || !fragment.isViewCreated || fragment.mBinding.rootLayout.width <= 0){
            return true
        }
        // The flag is set before the animation starts, so any later trigger returns early.
        fragment.isPkActive = true
        fragment.animatorSet?.cancel()
        val leftViews = listOf(
            fragment.mBinding.badgeImage, fragment.mBinding.badgeAnimation,
            fragment.mBinding.titleMarquee, fragment.mBinding.subtitleMarquee
        )
        val rightViews = listOf(
            fragment.mBinding.coverImage, fragment.mBinding.iconAnimation,
            fragment.mBinding.tagMarquee, fragment.mBinding.footerMarquee
        )
        val hostMicView = fragment.mBinding.hostMic.root
        // Shifting every left view left by the largest right edge puts all of them off screen. For
        // example, right edges of 120 and 300 give -300, so the view ending at 300 ends at 0.
        val mvpStartTranslationX = -leftViews.maxOf { it.right }.toFloat()
        // With a width of 1080 and a smallest left edge of 700, the shift is 380, so that view
        // starts exactly at the right edge.
        val rightStartX = (fragment.mBinding.rootLayout.width - rightViews.minOf { it.left }).toFloat()
        // Start values are applied at once so this frame never shows the views in their final
        // place.
        leftViews.forEach {
            it.alpha = 0f
            it.translationX = mvpStartTranslationX
        }
        rightViews.forEach {
            it.alpha = 0f
            it.translationX = rightStartX
        }
        hostMicView.alpha = 0f
        // The mic view only fades, so its offset is reset to 0.
        hostMicView.translationX = 0f
        val animators = ArrayList<Animator>()
        leftViews.forEach {
            animators.add(ObjectAnimator.ofFloat(it, "alpha", 0f, 1f))
            animators.add(ObjectAnimator.ofFloat(it, "translationX", mvpStartTranslationX, 0f))
        }
        rightViews.forEach {
            animators.add(ObjectAnimator.ofFloat(it, "alpha", 0f, 1f))
            animators.add(ObjectAnimator.ofFloat(it, "translationX", rightStartX, 0f))
        }
        animators.add(ObjectAnimator.ofFloat(hostMicView, "alpha", 0f, 1f))
        val animatorSet = AnimatorSet()
        animatorSet.duration = 400
        animatorSet.playTogether(animators)
        animatorSet.addListener(TargetAnimatorListener(fragment, 3))
        animatorSet.start()
        // The set is kept so a later run can cancel it.
        fragment.animatorSet = animatorSet
        return true
    }

}
