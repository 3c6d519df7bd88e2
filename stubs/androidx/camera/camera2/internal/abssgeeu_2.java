// Stand-in for CameraX's abssgeeu_2 (androidx.camera.camera2.internal, not served by any registry): the Camera2 camera control; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.camera2.internal;

public class abssgeeu_2 {
    /** Options applied so far. */
    public int updates;
}
