// Stand-in for the ByteRTC SDK's TextureEglRenderer (com.ss.bytertc.engine.mediaio, not served by any registry): renders video into a TextureView; with no RTC video here it only remembers the view.
package com.ss.bytertc.engine.mediaio;

import android.view.TextureView;

import java.util.concurrent.CountDownLatch;

public class TextureEglRenderer {
    private TextureView view;

    /** Runs a render-thread task and then releases the thread waiting on the latch. */
    public static void abxxcgxq(Runnable task, CountDownLatch latch) {
        try {
            task.run();
        } finally {
            latch.countDown();
        }
    }

    /** Attaches the renderer to the view. */
    public static void abgdvhko(TextureEglRenderer renderer, TextureView view) {
        renderer.view = view;
    }
}
