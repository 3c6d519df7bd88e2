package capture

import androidx.concurrent.futures.ResolvableFuture

/** A picture request in flight; its [callbacks] deliver the outcome to the app. */
class CaptureOwner(@JvmField val callbacks: Callbacks) {

    /**
     * Delivery state of one request: once [isClosed] nothing more is delivered; [result]
     * completes when the image has been captured, [finish] marks the request done.
     */
    class Callbacks(@JvmField val callbackHolder: CaptureCallbackHolder) {
        @JvmField
        var isClosed = false

        @JvmField
        val result = Result()

        @JvmField
        var finished = false

        fun finish() {
            finished = true
        }
    }

    class Result {
        @JvmField
        val future: ResolvableFuture<Any?> = ResolvableFuture.create()
    }
}
