/*
 * Adapts an Android Handler to Executor, so each task runs later on the handler's looper thread.
 */
package com.ss.android.ttvecamera.framework;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        Handler handler = this.handler;
        // If the handler is null, the task is dropped without any error.
        if (handler != null) {
            handler.post(runnable);
        }
    }
}
