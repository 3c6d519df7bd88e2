// Stand-in for the NetEase IM SDK's com.netease.nimlib.biz.c.k.e (not served by any registry): the message lookups that melmerex.MessageMapper names; with no IM server here each hands the message back.
package com.netease.nimlib.biz.c.k;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;

public final class e {
    public static Object abvqxjzf(IMMessage message) {
        return message;
    }

    public static Object abzjqhgw(IMMessageImpl message) {
        return message;
    }
}
