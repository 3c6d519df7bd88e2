package com.lantaren.utils

import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.abnsqlrm_2
import androidx.transition.absllqlh_2

internal class FinishTransitionAction(private val sceneRoot: ViewGroup) : () -> Unit {
    override fun invoke() {
        val transitionSet = TransitionSet().apply {
            addTransition(abnsqlrm_2())
            addTransition(absllqlh_2())
            setDuration(250)
            setInterpolator(AccelerateInterpolator())
            // Passes 0 where StartTransitionAction passes 1.
            addListener(TransitionFlagListener(0))
        }
        // Animates the changes made to sceneRoot's views after this call. Both transitions share
        // the 250 ms set on the set.
        TransitionManager.beginDelayedTransition(sceneRoot, transitionSet)
    }
}
