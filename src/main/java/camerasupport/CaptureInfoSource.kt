package camerasupport

import preview.CaptureResultCallback
import java.util.concurrent.Executor

/** A camera's info that tells registered callbacks, on their executors, of each capture result. */
interface CaptureInfoSource {
    fun addCaptureCallback(executor: Executor, callback: CaptureResultCallback)

    fun removeCaptureCallback(callback: CaptureResultCallback)
}
