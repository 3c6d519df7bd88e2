/*
 * On its first run, and only while the shared executed flag is still false, notifies
 * DownFileUtils2's download callbacks for path with a null argument; later runs with the same flag
 * do nothing.
 */
package com.example.common.utils;

import io.reactivex.functions.Action;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheClearTask implements Action {
    /**
     * Shared with whoever built the task; once any holder sets it to true, run does nothing.
     */
    public final AtomicBoolean executed;
    public final String path;

    public CacheClearTask(AtomicBoolean executed, String path) {
        this.executed = executed;
        this.path = path;
    }

    @Override
    public final void run() {
        // Runs at most once, even if scheduled several times.
        if (this.executed.compareAndSet(false, true)) {
            Object lock = DownFileUtils2.INSTANCE.getLock();
            DownFileUtils2.INSTANCE.notifyDownloadCallbacks(this.path, null);
        }
    }
}
