/*
 * Lifecycle observer that throws NullPointerException when the owner reaches ON_RESUME or
 * ON_DESTROY and ignores every other event.
 */
package com.example.common.view.videoPhotoView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserveOnResumeObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            throw NullPointerException()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            throw  NullPointerException()
        }
    }
}
