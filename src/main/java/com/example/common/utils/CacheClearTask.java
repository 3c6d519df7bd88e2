package com.example.common.utils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheClearTask implements TaskRunner.Task {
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
            Object lock = DownloadUtils.lock;
            DownloadUtils.notifyDownloadCallbacks(this.path, null);
        }
    }
}
