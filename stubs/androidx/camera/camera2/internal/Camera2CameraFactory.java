// Stand-in for CameraX's Camera2CameraFactory (androidx.camera, not served by any registry): the Camera2 camera factory; holds what it is built with.
package androidx.camera.camera2.internal;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;

public final class Camera2CameraFactory implements CameraFactory {
    public final Context context;
    public final CameraThreadConfig threadConfig;
    public final CameraSelector availableCamerasLimiter;
    public final long cameraOpenRetryMaxTimeoutInMs;

    public Camera2CameraFactory(Context context, CameraThreadConfig threadConfig, CameraSelector availableCamerasLimiter, long cameraOpenRetryMaxTimeoutInMs) throws InitializationException {
        this.context = context;
        this.threadConfig = threadConfig;
        this.availableCamerasLimiter = availableCamerasLimiter;
        this.cameraOpenRetryMaxTimeoutInMs = cameraOpenRetryMaxTimeoutInMs;
    }
}
