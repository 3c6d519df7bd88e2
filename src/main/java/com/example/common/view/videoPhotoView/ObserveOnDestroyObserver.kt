/*
 * Runs a callback when the lifecycle reaches ON_DESTROY and then unregisters itself from the
 * lifecycle passed in, so that lifecycle should be the one it observes.
 */
package com.example.common.view.videoPhotoView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserveOnDestroyObserver(
    private val callback: () -> Unit,
    private val lifecycle: Lifecycle
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            callback.invoke()
            lifecycle.removeObserver(this)
        }
    }
}
