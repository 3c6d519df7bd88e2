// Stand-in for CameraX's abkpoowu_2 (androidx.camera.core, not served by any registry): the output surface of the GL renderer; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core;

public class abkpoowu_2 {
}
