// Stand-in for CameraX's SurfaceRequest$abvqxjzf (androidx.camera.core, not served by any registry): a surface-request listener; the app's callback classes name it under this R8 short name (the library's internal name is not public): abzjqhgw() runs it.
package androidx.camera.core;

public class SurfaceRequest$abvqxjzf {
    private final Runnable action;

    public SurfaceRequest$abvqxjzf(Runnable action) {
        this.action = action;
    }

    public void abzjqhgw() {
        action.run();
    }
}
