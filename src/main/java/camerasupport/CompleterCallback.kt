package camerasupport

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.FutureCallback
import java.util.concurrent.CancellationException

/** Hands a future's outcome on to [completer]: its value, its failure or its cancellation. */
class CompleterCallback(private val completer: CallbackToFutureAdapter.Completer<Any?>) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {
        completer.set(result)
    }

    override fun onFailure(t: Throwable) {
        if (t is CancellationException) {
            completer.setCancelled()
        } else {
            completer.setException(t)
        }
    }
}
