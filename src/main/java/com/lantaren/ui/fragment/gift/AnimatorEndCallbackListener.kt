/*
 * Adapts a nullable lambda to Animator.AnimatorListener: only onAnimationEnd invokes it, other
 * events are ignored, and a null callback makes the listener inert.
 */
package com.lantaren.ui.fragment.gift

import android.animation.Animator

/**
 * 动画结束回调监听器
 */
class AnimatorEndCallbackListener(
    private val callback: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        callback?.invoke()
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
