// Stand-in for CameraX's abwutrim_2 (androidx.camera.core, not served by any registry): an image analysis step; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core;

public class abwutrim_2 {
    /** Lock for the counter. */
    public final Object abzjqhgw = new Object();
    /** Images taken so far. */
    public int abushxwq;

    /** Takes one image from the proxy the listener was told about. */
    public void abssgeeu(Object imageProxySource) {
    }
}
