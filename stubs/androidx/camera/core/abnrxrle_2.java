// Stand-in for CameraX's abnrxrle_2 (androidx.camera.core, not served by any registry): a surface output of the processing pipeline; the app's callback classes name it under this R8 short name (the library's internal name is not public): abbwzfjv(executor, listener) = its surface.
package androidx.camera.core;

import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public class abnrxrle_2 implements AutoCloseable {
    private final Surface surface;
    private Consumer<Object> closeListener;
    private boolean closed;

    public abnrxrle_2(Surface surface) {
        this.surface = surface;
    }

    /** Gives the surface and keeps the listener to call when the output closes. */
    @SuppressWarnings("unchecked")
    public Surface abbwzfjv(Executor executor, Consumer<?> listener) {
        closeListener = (Consumer<Object>) listener;
        return surface;
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        if (closeListener != null) closeListener.accept(this);
    }
}
