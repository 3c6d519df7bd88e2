package app.capture

import androidx.camera.core.impl.CameraCaptureFailure

/**
 * Told how each capture request, identified by its config id, ended.
 */
interface CaptureResultCallback {
    fun onCaptureCompleted(captureConfigId: Int, result: CaptureResultData)

    fun onCaptureFailed(captureConfigId: Int, failure: CameraCaptureFailure)
}
