// Stand-in for CameraX's abaluour_2 (androidx.camera.core, not served by any registry): the CameraX initialisation task; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class abaluour_2 implements Runnable {
    private final CallbackToFutureAdapter.Completer<Object> completer;

    @SuppressWarnings("unchecked")
    public abaluour_2(CameraX cameraX, Context context, Executor executor, CallbackToFutureAdapter.Completer<?> completer, long startMs, int attempt) {
        this.completer = (CallbackToFutureAdapter.Completer<Object>) completer;
    }

    /** No camera hardware to set up here: initialisation completes at once. */
    @Override
    public void run() {
        completer.set(null);
    }
}
