// Stand-in for CameraX's CameraDeviceSurfaceManager (androidx.camera, not served by any registry): only the provider that Camera2's config builds it with.
package androidx.camera.core.impl;

import android.content.Context;

import java.util.Set;

public interface CameraDeviceSurfaceManager {
    interface Provider {
        CameraDeviceSurfaceManager newInstance(Context context, Object cameraManager, Set<String> availableCameraIds) throws androidx.camera.core.InitializationException;
    }
}
