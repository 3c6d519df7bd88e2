// Stand-in for the RTC engine's com.bytedance.realx.video.SurfaceViewRenderer (not served by any registry): keeps the surface size it is given; nothing is drawn here.
package com.bytedance.realx.video;

public class SurfaceViewRenderer {
    /** The last size handed over, in pixels. */
    public int width;
    public int height;

    public static void abzjqhgw(SurfaceViewRenderer target, int width, int height) {
        target.width = width;
        target.height = height;
    }
}
