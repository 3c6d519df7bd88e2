package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** Helpers over ListenableFuture for the camera control chain. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** The future as a chain to hang listeners on; it completes as the future does. */
    public static <V> ListenableFuture<V> wrap(ListenableFuture<V> future) {
        return future;
    }

    /** The future of [function] applied, on [executor], to the value of [input]. */
    public static <I, O> ListenableFuture<O> transform(ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function, Executor executor) {
        return Futures.transformAsync(input, function, executor);
    }

    /** Run once [future] is done: hands its value or its failure to [callback]. */
    public static class Listener<V> implements Runnable {
        private final Future<V> future;
        private final FutureCallback<? super V> callback;

        public Listener(Future<V> future, FutureCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            V value;
            try {
                value = Futures.getDone(future);
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }
    }
}
