package capture;

import androidx.camera.core.abxoqzra_2;

import java.util.concurrent.Executor;

/**
 * The app's callbacks for one picture request and the executor they run on: an in-memory
 * callback or a saved-file callback (one of the two is set).
 */
public final class CaptureCallbackHolder {
    private final Executor executor;
    private final Object successCallback;
    private final abxoqzra_2.OnImageSavedCallback errorCallback;

    public CaptureCallbackHolder(Executor executor, Object successCallback, abxoqzra_2.OnImageSavedCallback errorCallback) {
        this.executor = executor;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    public Executor executor() {
        return executor;
    }

    public Object successCallback() {
        return successCallback;
    }

    public abxoqzra_2.OnImageSavedCallback errorCallback() {
        return errorCallback;
    }
}
