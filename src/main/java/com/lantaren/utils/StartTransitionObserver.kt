package com.lantaren.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StartTransitionObserver(private val transitionAction: () -> Unit) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Like the finish observer, this runs the action only on ON_DESTROY.
        if (event == Lifecycle.Event.ON_DESTROY) {
            transitionAction.invoke()
        }
    }
}
