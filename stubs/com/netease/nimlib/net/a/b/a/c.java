// Stand-in for the NetEase IM SDK's com.netease.nimlib.net.a.b.a.c (not served by any registry): a
// link whose connected flag the app's merged runnable hands over.
package com.netease.nimlib.net.a.b.a;

public final class c {
    public volatile boolean connected;

    public static void abzjqhgw(c link, boolean connected) {
        link.connected = connected;
    }
}
