// Stand-in for the NetEase IM SDK's com.netease.nimlib.m.b (not served by any registry): the read-ack notifier whose converter the app's merged callback class calls.
package com.netease.nimlib.m;

import com.netease.nimlib.sdk.msg.model.SessionAckInfo;

public class b {
    /** Gives the ack's session id. */
    public static Object abzjqhgw(b notifier, SessionAckInfo ack) {
        return ack == null ? null : ack.getSessionId();
    }
}
