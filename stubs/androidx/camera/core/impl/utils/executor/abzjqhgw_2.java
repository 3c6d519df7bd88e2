// Stand-in for CameraX's abzjqhgw_2 (androidx.camera.core.impl.utils.executor, not served by any registry): the direct executor (runs each task on the calling thread); the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

public final class abzjqhgw_2 implements Executor {
    /** The shared instance (the app creates it lazily). */
    public static volatile abzjqhgw_2 abushxwq;

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
