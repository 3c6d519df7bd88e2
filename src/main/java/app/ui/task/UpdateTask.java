/*
 * Installs a new completer as the pending one in a Camera2ControlState and fails whichever
 * completer was waiting before it. When the state is active, it also starts a future built from
 * the camera and registers a TaskRunner listener on the state's executor. When the state is
 * inactive, the completer simply stays pending. CompleterAttacher queues instances of this task.
 */
package app.ui.task;

import app.dispatch.TaskRunner;

import futures.FutureUtils;

import androidx.camera.camera2.internal.abbxdvpf_2;
import androidx.camera.camera2.internal.abssgeeu_2;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class UpdateTask implements Runnable {
    public final int mode;
    public final Camera2ControlState state;
    public final CallbackToFutureAdapter.Completer completer;

    public UpdateTask(Camera2ControlState camera2ControlState, CallbackToFutureAdapter.Completer completer, int mode) {
        this.mode = mode;
        this.state = camera2ControlState;
        this.completer = completer;
    }

    @Override
    public final void run() {
        abssgeeu_2 camera;
        // Both modes run the same steps against the shared state.
        switch (mode) {
            case 0:
                Camera2ControlState camera2ControlState = state;
                CallbackToFutureAdapter.Completer newCompleter = completer;
                // The flag is raised before the swap and lowered only on the active path, so an
                // inactive state keeps reporting an update in progress.
                camera2ControlState.updating = true;
                // A still pending completer is failed before the new one takes its place
                CameraControl.OperationCanceledException operationCanceledException = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer<Void> previousCompleter = camera2ControlState.pendingCompleter;
                if (previousCompleter != null) {
                    previousCompleter.setException(operationCanceledException);
                    camera2ControlState.pendingCompleter = null;
                }
                camera2ControlState.pendingCompleter = newCompleter;
                // Only an active state reaches the camera; otherwise the method returns and holds
                // the new completer for later.
                if (camera2ControlState.active) {
                    camera = camera2ControlState.camera;
                    // getFuture hands the completer of a fresh future to the resolver built from
                    // the camera, and the TaskRunner listener is registered to run on the state's
                    // executor.
                    FutureUtils.wrap(CallbackToFutureAdapter.getFuture(new abbxdvpf_2(camera, 1))).addListener(new TaskRunner(camera2ControlState, 7), camera2ControlState.executor);
                    // The flag is lowered right after the future is started, not when the future
                    // completes.
                    camera2ControlState.updating = false;
                    return;
                }
                return;
            default:
                Camera2ControlState camera2ControlState2 = state;
                CallbackToFutureAdapter.Completer newCompleter2 = completer;
                camera2ControlState2.updating = true;
                CameraControl.OperationCanceledException operationCanceledException2 = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer<Void> previousCompleter2 = camera2ControlState2.pendingCompleter;
                if (previousCompleter2 != null) {
                    previousCompleter2.setException(operationCanceledException2);
                    camera2ControlState2.pendingCompleter = null;
                }
                camera2ControlState2.pendingCompleter = newCompleter2;
                if (camera2ControlState2.active) {
                    camera = camera2ControlState2.camera;
                    FutureUtils.wrap(CallbackToFutureAdapter.getFuture(new abbxdvpf_2(camera, 1))).addListener(new TaskRunner(camera2ControlState2, 7), camera2ControlState2.executor);
                    camera2ControlState2.updating = false;
                    return;
                }
                return;
        }
    }
}
