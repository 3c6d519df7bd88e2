// Stand-in for CameraX's abojawnj_2 (androidx.camera.core, not served by any registry): a captured image the app closes when nobody takes it; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core;

public class abojawnj_2 implements AutoCloseable {
    private boolean closed;

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
