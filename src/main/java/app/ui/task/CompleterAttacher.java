/*
 * Resolver for CallbackToFutureAdapter that hands the future's completer to an UpdateTask on the
 * state's executor, so the update runs there rather than on the calling thread.
 */
package app.ui.task;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterAttacher implements CallbackToFutureAdapter.Resolver {
    public final int mode;
    public final Camera2ControlState state;

    public CompleterAttacher(Camera2ControlState camera2ControlState, int mode) {
        this.mode = mode;
        this.state = camera2ControlState;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Camera2ControlState camera2ControlState;
        // Mode 0 queues an UpdateTask with mode 1, and any other mode queues one with mode 0. The
        // returned string is the tag that CallbackToFutureAdapter attaches to the future for
        // debugging.
        switch (mode) {
            case 0:
                camera2ControlState = state;
                camera2ControlState.executor.execute(new UpdateTask(camera2ControlState, completer, 1));
                return "addCaptureRequestOptions";
            default:
                camera2ControlState = state;
                camera2ControlState.executor.execute(new UpdateTask(camera2ControlState, completer, 0));
                return "clearCaptureRequestOptions";
        }
    }
}
