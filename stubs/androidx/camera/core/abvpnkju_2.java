// Stand-in for CameraX's abvpnkju_2 (androidx.camera.core, not served by any registry): an image source (an ImageReaderProxy) the app closes; the app's callback classes name it under this R8 short name (the library's internal name is not public): abxieqzw() closes it.
package androidx.camera.core;

public class abvpnkju_2 implements androidx.camera.core.impl.ImageReaderProxy {
    private boolean closed;

    /** Closes the image source. */
    public void abxieqzw() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
