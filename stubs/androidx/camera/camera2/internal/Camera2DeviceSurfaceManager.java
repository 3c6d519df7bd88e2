// Stand-in for CameraX's Camera2DeviceSurfaceManager (androidx.camera, not served by any registry): the Camera2 surface manager; holds what it is built with.
package androidx.camera.camera2.internal;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.Set;

public final class Camera2DeviceSurfaceManager implements CameraDeviceSurfaceManager {
    public final Context context;
    public final Object cameraManager;
    public final Set<String> availableCameraIds;

    public Camera2DeviceSurfaceManager(Context context, Object cameraManager, Set<String> availableCameraIds) throws CameraUnavailableException {
        this.context = context;
        this.cameraManager = cameraManager;
        this.availableCameraIds = availableCameraIds;
    }
}
