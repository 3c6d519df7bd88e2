package futures;

import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.Future;

/** Listener helpers for the camera's futures. */
public final class FutureHelpers {
    private FutureHelpers() {
    }

    /** Run once the future is done: hands its value or its failure to the callback. */
    public static final class CallbackRunnable<V> extends FutureUtils.Listener<V> {
        public CallbackRunnable(Future<V> future, FutureCallback<? super V> callback) {
            super(future, callback);
        }
    }
}
