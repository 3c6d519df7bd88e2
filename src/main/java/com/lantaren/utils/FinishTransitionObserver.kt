/*
 * Runs the given action once the observed lifecycle reports ON_DESTROY and ignores every other
 * event.
 */
package com.lantaren.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class FinishTransitionObserver(private val transitionAction: () -> Unit) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            transitionAction.invoke()
        }
    }
}
