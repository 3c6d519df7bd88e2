// Stand-in for CameraX's CameraControl (androidx.camera.core, not served by any registry): camera control; the app only raises its cancellation exception.
package androidx.camera.core;

public interface CameraControl {
    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
