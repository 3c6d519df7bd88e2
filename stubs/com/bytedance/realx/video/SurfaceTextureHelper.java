// Stand-in for the RTC engine's com.bytedance.realx.video.SurfaceTextureHelper (not served by any registry): keeps the texture size it is given; nothing is drawn here.
package com.bytedance.realx.video;

public class SurfaceTextureHelper {
    /** The last size handed over, in pixels. */
    public int width;
    public int height;

    public static void abxieqzw(SurfaceTextureHelper target, int width, int height) {
        target.width = width;
        target.height = height;
    }
}
