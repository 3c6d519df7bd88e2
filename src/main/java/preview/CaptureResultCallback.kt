package preview

import androidx.concurrent.futures.CallbackToFutureAdapter
import camerasupport.CaptureInfoSource

/**
 * Waits for one capture result: the first completed capture completes [completer], and the
 * callback then takes itself off [source].
 */
class CaptureResultCallback(
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val source: CaptureInfoSource
) {
    fun onCaptureCompleted() {
        completer.set(null)
        source.removeCaptureCallback(this)
    }
}
