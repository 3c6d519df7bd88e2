// Stand-in for CameraX's abvzhyku_2 (androidx.camera.core.impl.utils.executor, not served by any registry): the holder of the main-thread executor; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core.impl.utils.executor;

public final class abvzhyku_2 {
    /** The shared main-thread executor (the app creates it lazily). */
    public static volatile abvqxjzf_2 abzjqhgw;

    private abvzhyku_2() {
    }
}
