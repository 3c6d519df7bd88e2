// Stand-in for ExoPlayer 2's VideoFrameReleaseHelper (com.google.android.exoplayer2.video, not served by any registry): times video frames to the display's refresh rate.
package com.google.android.exoplayer2.video;

import android.view.Display;

public final class VideoFrameReleaseHelper {
    private float displayRefreshRate = -1f;

    public float getDisplayRefreshRate() {
        return displayRefreshRate;
    }

    /** Takes the refresh rate of the new default display (R8 short name the app calls). */
    public static void abzjqhgw(VideoFrameReleaseHelper helper, Display display) {
        helper.displayRefreshRate = display == null ? -1f : display.getRefreshRate();
    }

    public interface DisplayHelper {
        interface Listener {
            void onDefaultDisplayChanged(Display defaultDisplay);
        }
    }
}
