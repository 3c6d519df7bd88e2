// Stand-in for the NetEase IM SDK's com.netease.nimlib.biz.d.j.a (not served by any registry): the request whose pair converter the app's merged callback class calls.
package com.netease.nimlib.biz.d.j;

import android.util.Pair;

public class a {
    /** Gives the pair's second value. */
    public static Object abzjqhgw(a request, Pair<?, ?> pair) {
        return pair == null ? null : pair.second;
    }
}
