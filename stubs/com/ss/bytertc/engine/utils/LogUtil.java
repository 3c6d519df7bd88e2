// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): SDK log (to logcat).
package com.ss.bytertc.engine.utils;

import android.util.Log;

public final class LogUtil {
    public enum LogLevel {
        LOG_LEVEL_TRACE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_FATAL
    }

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
