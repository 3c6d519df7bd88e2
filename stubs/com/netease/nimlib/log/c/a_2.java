// Stand-in for the NetEase IM SDK's com.netease.nimlib.log.c.a_2 (not served by any registry): a
// log writer that the app's merged runnable switches on or off.
package com.netease.nimlib.log.c;

public final class a_2 {
    public volatile boolean enabled;

    public static void abzjqhgw(a_2 writer, boolean enabled) {
        writer.enabled = enabled;
    }
}
