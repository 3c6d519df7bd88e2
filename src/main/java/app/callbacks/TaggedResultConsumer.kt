package app.callbacks

import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer

/**
 * Receives the result of a surface provided to a SurfaceRequest and completes the completer with
 * it, so whoever waits on the completer's future learns how the surface was used.
 */
class TaggedResultConsumer(val completer: CallbackToFutureAdapter.Completer<Any>, val selector: Int) :
    Consumer<SurfaceRequest.Result> {
    override fun accept(value: SurfaceRequest.Result) {
        completer.set(value)
    }
}
