/*
 * Runnable that applies an exposure index to the server's current camera while holding cameraLock.
 * If the set succeeds while notifyExposureChange is on, it sends info code 115 and turns the flag
 * off, so only the first success after each raise is reported.
 */
package com.ss.android.ttvecamera;

public final class ExposureCompensationTask implements Runnable {
    public final int exposureIndex;
    public final TECameraServer server;

    public ExposureCompensationTask(TECameraServer server, int exposureIndex) {
        this.server = server;
        this.exposureIndex = exposureIndex;
    }

    @Override
    public final void run() {
        synchronized (this.server.cameraLock) {
            if (this.server.camera != null) {
                boolean exposureCompensation = this.server.camera.setExposureCompensation(this.exposureIndex);
                if (this.server.notifyExposureChange && exposureCompensation) {
                    this.server.eventListener.onInfo(115, 0, "exposure compensation");
                    this.server.notifyExposureChange = false;
                }
            }
        }
    }
}
