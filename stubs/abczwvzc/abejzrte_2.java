// Stand-in for a class of CameraX (androidx.camera.core, not served by any registry), named by the app's callback class as abczwvzc.abejzrte_2 (R8 short name): holds a settable future of a surface.
package abczwvzc;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class abejzrte_2 {
    /** A future that is set from outside. */
    public static class abzjqhgw_2 {
        /** Completes the future. */
        public CallbackToFutureAdapter.Completer<Object> abghhqmz;
    }
}
