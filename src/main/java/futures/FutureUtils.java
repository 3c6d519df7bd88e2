package futures;

import com.google.common.util.concurrent.ListenableFuture;

/** Helpers over ListenableFuture for the camera control chain. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** The future as a chain to hang listeners on; it completes as the future does. */
    public static <V> ListenableFuture<V> wrap(ListenableFuture<V> future) {
        return future;
    }
}
