// Stand-in for PictureSelector-CameraX's capture listener (com.luck.lib.camerax.listener): the
// record events the capture button reports, under the names the app's callbacks use.
package com.luck.lib.camerax.listener;

public interface CaptureListener {
    void onRecordReady();

    void onRecordStart();

    void onRecordTick(long time);

    void onRecordPause(long time);

    void onRecordEnd(long time);

    void onRecordFinish();

    void onZoomChanged(float zoom);
}
