// Stand-in for the VolcEngine RTC SDK's com.ss.bytertc.base.media.screen.ScreenAudioCaptureAndroidManager (not served by any registry): keeps the projection; no audio is captured here.
package com.ss.bytertc.base.media.screen;

import android.media.projection.MediaProjection;

public class ScreenAudioCaptureAndroidManager {
    public MediaProjection projection;

    public static void abvqxjzf(ScreenAudioCaptureAndroidManager manager, MediaProjection projection) {
        manager.projection = projection;
    }
}
