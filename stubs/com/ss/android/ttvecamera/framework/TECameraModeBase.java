// Stand-in for the camera SDK's capture-mode base (com.ss.android.ttvecamera.framework.TECameraModeBase, part of
// the RTC SDK, not served by any registry): only its session callback, a camera2 session state callback that
// the in-tree CameraCompatUtils hands to a SessionConfiguration. It does nothing with the session.
package com.ss.android.ttvecamera.framework;

import android.hardware.camera2.CameraCaptureSession;

public class TECameraModeBase {
    public static class SessionCallback extends CameraCaptureSession.StateCallback {
        @Override
        public void onConfigured(CameraCaptureSession session) {
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
        }
    }
}
