// Stand-in for the camera SDK's camera server (com.ss.android.ttvecamera.TECameraServer, part of the RTC SDK,
// not served by any registry), with only what the in-tree camera classes call: the current camera under its
// lock, the event listener, the one-shot exposure notice flag and the zoom hand-over. No camera runs here.
package com.ss.android.ttvecamera;

public class TECameraServer {
    public final Object cameraLock = new Object();
    public CameraBase camera;
    public CameraBase.CameraEventListener eventListener;
    public boolean notifyExposureChange;

    /** Hands the zoom callback to the camera, as the server does once a device is open. */
    public void handleZoom(CameraDevice2 device, CameraSettings.ZoomCallback zoomCallback) {
        synchronized (cameraLock) {
            if (camera != null) {
                camera.setZoomCallback(zoomCallback);
            }
        }
    }

    /** A task the server runs once the camera is ready. */
    public interface PendingTask {
    }
}
