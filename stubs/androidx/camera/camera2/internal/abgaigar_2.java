// Stand-in for CameraX's abgaigar_2 (androidx.camera.camera2.internal, not served by any registry): a Camera2 internal
// the tree names only under this R8 short name, as the type of a field of app.ui.task.ConfigHolder; no member is called.
package androidx.camera.camera2.internal;

public class abgaigar_2 {
}
