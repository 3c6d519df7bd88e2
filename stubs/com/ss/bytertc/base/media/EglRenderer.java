// Stand-in for the VolcEngine RTC SDK's com.ss.bytertc.base.media.EglRenderer (not served by any registry): with no EGL here, posted work runs at once and waiters are released.
package com.ss.bytertc.base.media;

import android.os.Looper;
import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public Looper looper;

    public static void abnsqlrm(EglRenderer renderer, Runnable task) {
        task.run();
    }

    public static void abxieqzw(EglRenderer renderer, CountDownLatch latch) {
        latch.countDown();
    }

    public static void abjlthth(EglRenderer renderer, Looper looper) {
        renderer.looper = looper;
    }
}
