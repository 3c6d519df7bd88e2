package app.callback

import android.hardware.camera2.CameraCaptureSession

/**
 * Capture-session callbacks that are delivered on an executor.
 */
object SessionCaptureCallbacks {

    /** Hands each capture-session event to [wrappedCallback]. */
    class ExecutorCaptureCallback(val wrappedCallback: CameraCaptureSession.CaptureCallback)
}
