// Stand-in for CameraX's abfgfdeu (androidx.camera.camera2.internal, not served by any registry): holds the callback type that the app's merged callback class androidx.camera.camera2.internal.abaluour_2 implements under this R8 short name.
package androidx.camera.camera2.internal;

public final class abfgfdeu {
    /** A marker for the callbacks the camera pipeline accepts. */
    public interface abvqxjzf_2 {
    }
}
