// Stand-in for a class of CameraX's view module (androidx.camera.view, not served by any registry), named by the app's callback class as ui.layout.abcixpca_2 (R8 short name): the TextureView preview that waits for its next frame.
package ui.layout;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public class abcixpca_2 {
    /** Completed when the next frame has been drawn. */
    public final AtomicReference<CallbackToFutureAdapter.Completer<Object>> abxxcgxq = new AtomicReference<>();
}
