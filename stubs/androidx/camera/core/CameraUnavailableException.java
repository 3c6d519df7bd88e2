// Stand-in for CameraX's CameraUnavailableException (androidx.camera, not served by any registry): a camera that cannot be opened.
package androidx.camera.core;

public class CameraUnavailableException extends Exception {
    public CameraUnavailableException(int reason) {
        super("camera unavailable: " + reason);
    }
}
