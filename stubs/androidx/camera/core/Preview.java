// Stand-in for CameraX's Preview (androidx.camera.core, not served by any registry): the preview use case; the app reaches only its surface provider.
package androidx.camera.core;

public final class Preview {
    private Preview() {
    }

    /** Told of each surface request (abzjqhgw is the R8 short name the app calls). */
    public interface SurfaceProvider {
        void abzjqhgw(SurfaceRequest request);
    }
}
