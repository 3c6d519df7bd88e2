// Stand-in for the NetEase IM SDK's com.netease.nimlib.log.c.b.a (not served by any registry): the
// SDK's tagged log, written here to android.util.Log.
package com.netease.nimlib.log.c.b;

import android.util.Log;

public final class a {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
