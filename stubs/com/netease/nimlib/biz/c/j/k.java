// Stand-in for the NetEase IM SDK's com.netease.nimlib.biz.c.j.k (not served by any registry): the read-ack filter the app's merged callback class hands an ack to.
package com.netease.nimlib.biz.c.j;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;

public final class k {
    private k() {
    }

    /** Whether the ack belongs to the session of this id and type. */
    public static Object abvqxjzf(String sessionId, SessionTypeEnum sessionType, SessionAckInfo ack) {
        return ack != null && sessionType == ack.getSessionType()
                && sessionId != null && sessionId.equals(ack.getSessionId());
    }
}
