package com.lantaren.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StartTransitionObserver(private val transitionAction: () -> Unit) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Unlike the finish observer, this runs the action on ON_START.
        if (event == Lifecycle.Event.ON_START) {
            transitionAction.invoke()
        }
    }
}
