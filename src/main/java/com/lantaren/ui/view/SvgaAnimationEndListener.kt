/*
 * Once the animation ends, clears the SVGA view's animListener and its property-animator listener,
 * recycles its bitmaps and marks it invisible through ViewUtils.
 */
package com.lantaren.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.example.common.utils.ViewUtils
import com.example.common.widget.svga.PlayOneByOneSvgaImageView

internal class SvgaAnimationEndListener(private val view: PlayOneByOneSvgaImageView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.animListener = null
        view.recycleBitmaps()
        ViewUtils.setInvisible(view, true)
        view.animate().setListener(null)
    }
}
