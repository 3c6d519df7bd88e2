// Stand-in for CameraX's abbxdvpf_2 (androidx.camera.camera2.internal, not served by any registry): the task that applies new capture options; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class abbxdvpf_2 implements CallbackToFutureAdapter.Resolver<Object> {
    private final abssgeeu_2 control;

    public abbxdvpf_2(abssgeeu_2 control, int kind) {
        this.control = control;
    }

    /** Applies the new options to the control; there is no session to wait for. */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        control.updates++;
        completer.set(null);
        return "updateSessionConfigAsync";
    }
}
