package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A surface processor's snapshot request: JPEG quality, rotation and the completer that finishes
 * the snapshot's future.
 */
public interface SurfaceProcessor {
    /**
     * Runs task on the processor's thread; onFailure runs instead when the processor cannot take it.
     */
    void post(Runnable task, Runnable onFailure);

    abstract class SnapshotRequest {
        public abstract int getJpegQuality();

        public abstract int getRotationDegrees();

        public abstract CallbackToFutureAdapter.Completer<Void> getCompleter();
    }
}
