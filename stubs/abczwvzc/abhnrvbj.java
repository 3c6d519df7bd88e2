// Stand-in for a class of CameraX (androidx.camera.core.processing, not served by any registry), named by the app's callback class as abczwvzc.abhnrvbj (R8 short name): a processed surface output whose close is awaited.
package abczwvzc;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class abhnrvbj {
    /** Completed when the output is closed. */
    public CallbackToFutureAdapter.Completer<Object> abfyvvtr;
}
