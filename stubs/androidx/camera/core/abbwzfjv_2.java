// Stand-in for CameraX's abbwzfjv_2 (androidx.camera.core, not served by any registry): a preview surface provider; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core;

public class abbwzfjv_2 {
    private boolean released;

    /** Releases it. */
    public void abghhqmz() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    /** Told of each new surface request. */
    public interface abushxwq_2 {
        void abzjqhgw(SurfaceRequest request);
    }
}
