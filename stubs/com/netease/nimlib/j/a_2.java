// Stand-in for the NetEase IM SDK's com.netease.nimlib.j.a_2 (not served by any registry): hands a
// runnable to the main thread, where the SDK tells its listeners.
package com.netease.nimlib.j;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void a(Runnable runnable) {
        handler.post(runnable);
    }
}
