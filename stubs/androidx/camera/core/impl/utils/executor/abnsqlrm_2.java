// Stand-in for CameraX's abnsqlrm_2 (androidx.camera.core.impl.utils.executor, not served by any registry): the shared camera executor (one background thread); the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class abnsqlrm_2 implements Executor {
    /** The shared instance (the app creates it lazily). */
    public static volatile abnsqlrm_2 abnsqlrm;
    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable task) {
        thread.execute(task);
    }
}
