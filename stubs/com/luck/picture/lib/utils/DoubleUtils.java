// Stand-in for PictureSelector's com.luck.picture.lib.utils.DoubleUtils (not served by a registry):
// tells a repeated tap within half a second from a new one.
package com.luck.picture.lib.utils;

import android.os.SystemClock;

public final class DoubleUtils {
    private static final long TIME = 500;
    private static long lastClickTime;

    private DoubleUtils() {
    }

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
