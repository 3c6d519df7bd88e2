// Stand-in for CameraX's abwwlqkv_2 (androidx.camera.core, not served by any registry): a holder that hands on the latest value; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core;

public class abwwlqkv_2 {
    /** Lock for the pending value. */
    public final Object abhftwmi = new Object();
    public Object abtxzjze;
    /** The value waiting to be handed on. */
    public Object abaluour;
    public final java.util.List<Object> delivered = new java.util.ArrayList<>();

    /** Hands a value on. */
    public void abxieqzw(Object value) {
        delivered.add(value);
    }
}
