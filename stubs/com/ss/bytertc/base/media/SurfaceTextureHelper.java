// Stand-in for the VolcEngine RTC SDK's com.ss.bytertc.base.media.SurfaceTextureHelper (not served by any registry): keeps the texture size it is given; nothing is drawn here.
package com.ss.bytertc.base.media;

public class SurfaceTextureHelper {
    /** The last size handed over, in pixels. */
    public int width;
    public int height;

    public static void abushxwq(SurfaceTextureHelper target, int width, int height) {
        target.width = width;
        target.height = height;
    }
}
