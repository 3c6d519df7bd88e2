/*
 * Runs the optional callback when an animation ends; both type branches invoke it, and a null
 * callback does nothing.
 */
package com.example.common.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimEndListener(val type: Int, val callback: (() -> Unit)?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                callback?.invoke()
            }
            else -> {
                callback?.invoke()
            }
        }
    }

}
