// Stand-in for the NetEase IM SDK's com.netease.nimlib.biz.c.j.c (not served by any registry): the one-sided delete handler whose converter the app's merged callback class calls.
package com.netease.nimlib.biz.c.j;

import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;

public class c {
    /** Gives the delete options back unchanged. */
    public static Object abvqxjzf(c handler, MsgDeleteSelfOption option) {
        return option;
    }
}
