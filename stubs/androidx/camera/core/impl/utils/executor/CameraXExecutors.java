// Stand-in for CameraX's CameraXExecutors (androidx.camera.core.impl.utils.executor, not served by any registry): the executors CameraX hands its callbacks to.
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

public final class CameraXExecutors {
    private CameraXExecutors() {
    }

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
