// Stand-in for the camera SDK (com.ss.android.ttvecamera) that the in-tree camera classes use: its logger (to logcat).
package com.ss.android.ttvecamera;

import android.util.Log;

public final class CameraLogger {
    private CameraLogger() {
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
