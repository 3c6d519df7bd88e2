/*
 * A callable that, when invoked, makes the next layout changes under sceneRoot animate with a
 * Slide transition lasting 250 ms on an accelerating curve, with a TransitionFlagListener(1)
 * attached.
 */
package com.lantaren.utils

import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.Slide

internal class StartTransitionAction(private val sceneRoot: ViewGroup) : () -> Unit {
    override fun invoke() {
        val transitionSet = TransitionSet().apply {
            addTransition(Slide())
            setDuration(250)
            setInterpolator(AccelerateInterpolator())
            addListener(TransitionFlagListener(1))
        }
        TransitionManager.beginDelayedTransition(sceneRoot, transitionSet)
    }
}
