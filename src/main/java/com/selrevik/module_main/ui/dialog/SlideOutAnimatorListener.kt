/*
 * Runs when the swipe slide-up ends: it hides the layout and clears MsgNotifyView.isMsgShowing,
 * then restores translationY and alpha so the next display starts at the original position, fully
 * opaque.
 */
package com.selrevik.module_main.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class SlideOutAnimatorListener(
    private val layout: ConstraintLayout,
    private val originalY: Float,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        MsgNotifyView.isMsgShowing = false
        layout.translationY = originalY
        layout.alpha = 1f
    }
}
