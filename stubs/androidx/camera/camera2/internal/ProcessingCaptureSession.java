// Stand-in for CameraX's ProcessingCaptureSession (androidx.camera.camera2.internal, not served by any registry): a capture session with a session processor; no camera session opens here.
package androidx.camera.camera2.internal;

public class ProcessingCaptureSession {
    private boolean closed;
    private boolean released;

    public void close() {
        closed = true;
    }

    public void release() {
        closed = true;
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
