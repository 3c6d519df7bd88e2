/*
 * Runnable that stores a server, a CameraDevice2 and a zoom callback when it is built, and when
 * run passes the device and callback to the server's handleZoom.
 */
package com.ss.android.ttvecamera;

public final class PreviewStartTask implements Runnable {
    public final CameraDevice2 device;
    public final TECameraServer server;
    public final CameraSettings.ZoomCallback zoomCallback;

    public PreviewStartTask(TECameraServer server, CameraDevice2 device, CameraSettings.ZoomCallback zoomCallback) {
        this.server = server;
        this.device = device;
        this.zoomCallback = zoomCallback;
    }

    @Override
    public final void run() {
        this.server.handleZoom(this.device, this.zoomCallback);
    }
}
