// Stand-in for CameraX's CamcorderProfileHelper (androidx.camera.camera2.internal, not served by any registry): looks up camcorder profiles; the app implements it.
package androidx.camera.camera2.internal;

import android.media.CamcorderProfile;

public interface CamcorderProfileHelper {
    boolean hasProfile(int cameraId, int quality);

    CamcorderProfile get(int cameraId, int quality);
}
