package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Fails a snapshot's completer when its surface processor cannot take the snapshot request (kind 0,
 * the one SnapshotResolver posts).
 */
public final class SnapshotFailTask implements Runnable {
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public SnapshotFailTask(CallbackToFutureAdapter.Completer completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        completer.setException(new Exception("Failed to snapshot: the surface processor is not ready."));
    }
}
