// Stand-in for the NetEase IM SDK's com.netease.nimlib.o.y (not served by any registry): the device-state texts
// the SDK adds to its connection traces (a() and d()); there is no device report here, so they are empty.
package com.netease.nimlib.o;

public final class y {
    public static String a() {
        return "";
    }

    public static String d() {
        return "";
    }
}
