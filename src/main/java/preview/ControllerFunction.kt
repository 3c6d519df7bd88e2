package preview

import androidx.camera.view.PreviewView
import androidx.camera.view.abzjqhgw_2
import app.futures.FutureFunction
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** A step of the preview's start chain: the stream is reported as streaming to [controller], and that state is the step's value. */
class ControllerFunction(private val controller: abzjqhgw_2) : AsyncFunction<Any?, Any>, FutureFunction {
    override fun apply(input: Any?): ListenableFuture<Any> {
        controller.abzjqhgw(PreviewView.StreamState.STREAMING)
        return Futures.immediateFuture(PreviewView.StreamState.STREAMING)
    }
}
