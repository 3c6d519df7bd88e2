// Stand-in for CameraX's CameraFactory (androidx.camera, not served by any registry): only the provider that Camera2's config builds it with.
package androidx.camera.core.impl;

import android.content.Context;

import androidx.camera.core.CameraSelector;

public interface CameraFactory {
    interface Provider {
        CameraFactory newInstance(Context context, CameraThreadConfig threadConfig, CameraSelector availableCamerasLimiter, long cameraOpenRetryMaxTimeoutInMs) throws androidx.camera.core.InitializationException;
    }
}
