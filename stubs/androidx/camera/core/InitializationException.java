// Stand-in for CameraX's InitializationException (androidx.camera, not served by any registry): CameraX could not start.
package androidx.camera.core;

public class InitializationException extends Exception {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
