// Stand-in for the NetEase IM SDK's com.netease.nimlib.biz.c.d.d (not served by any registry): the app's merged
// StartupTask calls one of its handlers under the R8 short name kept here; with no IM server here it does nothing.
package com.netease.nimlib.biz.c.d;

public final class d {
    public static void abzjqhgw() {
    }
}
