package androidx.core.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.lantaren.ui.fragment.gift.LantaRenSystemAnimFragment2

/**
 * End listener of the swipe-away animation of the system effect view: once the view has slid out,
 * the effect is dropped, the view is put back in place and the touch flags are cleared.
 */
class SystemEffectSwipeEndListener(
    private val fragment: LantaRenSystemAnimFragment2,
    private val mode: Int,
    private val target: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.player.cancelPlayback()
        target.translationX = 0f
        target.alpha = 1f
        fragment.isTouchActive = false
        fragment.isTouchDown = false
        fragment.isGiftAnimating = false
    }
}
