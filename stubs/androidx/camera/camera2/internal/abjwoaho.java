// Stand-in for CameraX's abjwoaho (androidx.camera.camera2.internal, not served by any registry): holds the one-input transform that the app's merged callback class androidx.camera.camera2.internal.abaluour_2 implements under this R8 short name.
package androidx.camera.camera2.internal;

public final class abjwoaho {
    /** Maps one value to another. */
    public interface abzjqhgw_2 {
        Object apply_2(Object input);
    }
}
