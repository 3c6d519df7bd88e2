/*
 * Animator listener that, once the animation ends, passes its LinearLayout to ViewUtils.setGone
 * with false; start, cancel and repeat do nothing.
 */
package com.selrevik.module_login.ui.fragment

import android.animation.Animator
import android.widget.LinearLayout
import com.example.common.utils.ViewUtils

class HideOnAnimationEndListener(private val view: LinearLayout) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.setGone(view, false)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
