// Stand-in for the ByteRTC SDK's SurfaceEglRender (com.ss.bytertc.engine.mediaio, not served by any registry): renders video into a SurfaceView; with no RTC video here it only remembers the view.
package com.ss.bytertc.engine.mediaio;

import android.view.SurfaceView;

public class SurfaceEglRender {
    private SurfaceView view;

    /** Attaches the renderer to the view. */
    public static void abgdvhko(SurfaceEglRender render, SurfaceView view) {
        render.view = view;
    }
}
