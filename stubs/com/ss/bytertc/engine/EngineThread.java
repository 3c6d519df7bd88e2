// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): hands engine callbacks to the app on the main thread (at once when already there).
package com.ss.bytertc.engine;

import android.os.Handler;
import android.os.Looper;

final class EngineThread {
    private static Handler handler;

    private EngineThread() {
    }

    static synchronized Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    static void run(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler().post(r);
    }
}
