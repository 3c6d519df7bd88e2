package request

import java.lang.ref.WeakReference

/**
 * A pending request: its id and a weak reference to the ResponseListener its response goes to, so a
 * listener that is gone is not kept alive by the request.
 */
class RequestCallback2(val requestId: String, listener: ResponseListener) {
    val callbackRef: WeakReference<ResponseListener> = WeakReference(listener)

    /** [callbackRef] under the name the failure path reads. */
    val ref: WeakReference<ResponseListener> get() = callbackRef
}
