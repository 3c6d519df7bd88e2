// Stand-in for a class of CameraX's camera2 module (not served by any registry), named by the app's callback class as abrnfkxw.abghhqmz_2 (R8 short name): a capture request's completion listener.
package abrnfkxw;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class abghhqmz_2 {
    /** Told when a capture request completes. */
    public static class abzjqhgw_2 {
        /** Completed with the request's result. */
        public CallbackToFutureAdapter.Completer<Object> abvqxjzf;
    }
}
