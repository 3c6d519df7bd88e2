// Stand-in for the NetEase IM SDK's com.netease.nimlib.report.d.a (not served by any registry): the network
// description the SDK adds to its connection traces; there is no network report here, so it is empty.
package com.netease.nimlib.report.d;

public final class a {
    public static String a(boolean detailed) {
        return "";
    }
}
