// Stand-in for CameraX's androidx.camera.camera2.interop.CaptureRequestOptions: only the builder the
// app creates.
package androidx.camera.camera2.interop;

public class CaptureRequestOptions {
    public static final class Builder {
        public Builder() {
        }
    }
}
