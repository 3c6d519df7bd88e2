// Stand-in for CameraX's CameraCaptureFailure (androidx.camera.core.impl, not served by any registry): a failed capture request.
package androidx.camera.core.impl;

public class CameraCaptureFailure {
    public final int reason;

    public CameraCaptureFailure(int reason) {
        this.reason = reason;
    }
}
