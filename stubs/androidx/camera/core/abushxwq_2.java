// Stand-in for CameraX's abushxwq_2 (androidx.camera.core, not served by any registry): a camera frame handed to a frame listener; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core;

public class abushxwq_2 {
}
