package preview

import androidx.camera.view.abzjqhgw_2
import com.google.common.util.concurrent.FutureCallback

/**
 * The end of the preview's start chain: the chain's future is cleared from [controller] and the
 * capture callbacks it collected are dropped.
 */
class ControllerListener(
    private val controller: abzjqhgw_2,
    private val callbacks: MutableList<Any>,
    cameraInfo: Any?
) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {
        controller.abvzhyku = null
    }

    override fun onFailure(t: Throwable) {
        controller.abvzhyku = null
        callbacks.clear()
    }
}
