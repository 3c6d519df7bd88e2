// Stand-in for the NetEase IM SDK's com.netease.nimlib.session.MsgDBHelperB (not served by any
// registry): the ordering of a history query's messages, as the app's merged comparator calls it.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

public final class MsgDBHelperB {
    private MsgDBHelperB() {
    }

    /** Older queries list the newest message first; newer queries list the oldest first. */
    public static int abushxwq(QueryDirectionEnum direction, IMMessage m1, IMMessage m2) {
        int byTime = Long.compare(m1.getTime(), m2.getTime());
        return direction == QueryDirectionEnum.QUERY_OLD ? -byTime : byTime;
    }
}
