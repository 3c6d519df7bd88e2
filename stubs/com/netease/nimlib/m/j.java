// Stand-in for the NetEase IM SDK's com.netease.nimlib.m.j (not served by any registry): the message filter the app's merged callback class calls.
package com.netease.nimlib.m;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public final class j {
    private j() {
    }

    /** Whether the message's uuid is in the list. */
    public static Object abzjqhgw(List<?> uuids, IMMessage message) {
        return uuids.contains(message.getUuid());
    }
}
