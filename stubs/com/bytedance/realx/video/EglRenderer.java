// Stand-in for the VolcEngine RTC SDK's com.bytedance.realx.video.EglRenderer (not served by any registry): a renderer
// whose render-thread steps the app's dispatchers run under R8 short names; with no render thread here each step does
// its visible part at once.
package com.bytedance.realx.video;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class EglRenderer {

    /** Releases the drawing surface, then runs the completion callback. */
    public static void abvqxjzf(EglRenderer renderer, Runnable completion) {
        completion.run();
    }

    /** Releases the renderer and tells the waiting thread it is done. */
    public static void abxieqzw(EglRenderer renderer, CountDownLatch released) {
        released.countDown();
    }

    /** Stops the render thread's looper. */
    public static void abjlthth(EglRenderer renderer, Looper looper) {
        looper.quit();
    }

    /** Draws the pending frame; nothing to draw here. */
    public static void abzjqhgw(EglRenderer renderer) {
    }
}
