// Stand-in for CameraX's CameraThreadConfig (androidx.camera, not served by any registry): the executor and handler the camera runs on.
package androidx.camera.core.impl;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraThreadConfig {
    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    public CameraThreadConfig(Executor cameraExecutor, Handler schedulerHandler) {
        this.cameraExecutor = cameraExecutor;
        this.schedulerHandler = schedulerHandler;
    }
}
