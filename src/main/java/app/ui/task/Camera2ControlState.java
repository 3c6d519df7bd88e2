/*
 * Holds the mutable state that CompleterAttacher and UpdateTask share for one camera: the camera
 * object, the executor that runs updates, an active flag, an updating flag, the completer still
 * waiting for a result, and a capture-request options builder. The fields are public and are also
 * reachable through accessor pairs that read and write those same fields.
 */
package app.ui.task;

import androidx.camera.camera2.interop.CaptureRequestOptions;

import androidx.camera.camera2.internal.abssgeeu_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class Camera2ControlState {
    public CallbackToFutureAdapter.Completer<Void> pendingCompleter;
    public final abssgeeu_2 camera;
    public final Executor executor;
    /**
     * Decides whether UpdateTask starts a camera future; while it is false, a request only
     * replaces the pending completer.
     */
    public boolean active = false;
    public boolean updating = false;
    public final Object lock = new Object();
    public CaptureRequestOptions.Builder optionsBuilder = new CaptureRequestOptions.Builder();

    public Camera2ControlState(abssgeeu_2 camera, Executor executor) {
        this.camera = camera;
        this.executor = executor;
    }

    // The names DispatchTask uses for the same state.
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns the updating flag under another name, and setPendingRequest writes that same flag.
     */
    public boolean getPendingRequest() {
        return updating;
    }

    public void setPendingRequest(boolean pendingRequest) {
        updating = pendingRequest;
    }

    public abssgeeu_2 getCameraControl() {
        return camera;
    }

    public CallbackToFutureAdapter.Completer<Void> getCompleter() {
        return pendingCompleter;
    }

    public void setCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        pendingCompleter = completer;
    }
}
