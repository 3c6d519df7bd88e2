package app.callback

import android.hardware.camera2.CameraDevice

/**
 * Camera-device state callbacks that are delivered on an executor.
 */
object DeviceStateCallbacks {

    /** Hands each camera-device state change to [wrappedCallback]. */
    class ExecutorStateCallback(val wrappedCallback: CameraDevice.StateCallback)
}
