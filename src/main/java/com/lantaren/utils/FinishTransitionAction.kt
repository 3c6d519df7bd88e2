/*
 * A callable that, when invoked, makes the next layout changes under sceneRoot animate with a
 * combined fade and bounds change lasting 250 ms, with a TransitionFlagListener(0) attached.
 */
package com.lantaren.utils

import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.Fade
import androidx.transition.ChangeBounds

internal class FinishTransitionAction(private val sceneRoot: ViewGroup) : () -> Unit {
    override fun invoke() {
        val transitionSet = TransitionSet().apply {
            addTransition(Fade())
            addTransition(ChangeBounds())
            setDuration(250)
            setInterpolator(AccelerateInterpolator())
            addListener(TransitionFlagListener(0))
        }
        // Only hierarchy changes made after this call and before the next frame are animated.
        TransitionManager.beginDelayedTransition(sceneRoot, transitionSet)
    }
}
