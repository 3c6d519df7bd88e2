package camerastate

import androidx.camera.core.impl.CameraInternal
import androidx.camera.view.abzjqhgw_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the preview's stream-state flow: [starter] takes each [StartRequest], and camera state
 * changes reach a request as [StateEvent]s while it is active.
 */
class CameraHost(@JvmField val starter: Starter) {

    fun interface Starter {
        fun start(request: StartRequest)
    }

    /** One start of the flow for [controller]; events are ignored once [isActive] is cleared. */
    class StartRequest(@JvmField val controller: abzjqhgw_2) {
        @JvmField
        val isActive = AtomicBoolean(true)
    }

    /** A camera state change. */
    class StateEvent(@JvmField val state: CameraInternal.State)
}
