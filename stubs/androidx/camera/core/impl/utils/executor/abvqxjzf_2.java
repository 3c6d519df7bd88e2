// Stand-in for CameraX's abvqxjzf_2 (androidx.camera.core.impl.utils.executor, not served by any registry): an executor that posts to a Handler; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core.impl.utils.executor;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class abvqxjzf_2 implements Executor {
    private final Handler handler;

    public abvqxjzf_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        if (!handler.post(task)) throw new RejectedExecutionException(handler + " is shutting down");
    }
}
