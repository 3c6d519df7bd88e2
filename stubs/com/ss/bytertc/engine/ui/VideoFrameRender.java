// Stand-in for the VolcEngine RTC SDK's com.ss.bytertc.engine.ui.VideoFrameRender (not served by any registry): keeps the shared EGL context; nothing is drawn here.
package com.ss.bytertc.engine.ui;

import com.bytedance.realx.video.EglBase;

public class VideoFrameRender {
    public EglBase.Context sharedContext;

    public static void abushxwq(VideoFrameRender render, EglBase.Context context) {
        render.sharedContext = context;
    }

    /** The last view size handed over, in pixels. */
    public int viewWidth;
    public int viewHeight;

    public static void abvzhyku(VideoFrameRender render, int width, int height) {
        render.viewWidth = width;
        render.viewHeight = height;
    }

    /** A callback the app's merged StartupTask runs; nothing is drawn here. */
    public static void abvqxjzf() {
    }
}
