// Stand-in for the in-room game SDK (tech.renlefen): main-thread helpers.
package tech.renlefen.gip.base;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void postUITask(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayedUITask(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
