// Stand-in for the NetEase IM SDK's com.netease.nimlib.session.a.c (not served by any registry): the value converters the app's merged callback class hands its input to; each gives the input's text form.
package com.netease.nimlib.session.a;

import com.netease.nimlib.session.IMMessageImpl;

public final class c {
    private c() {
    }

    public static Object abxieqzw(IMMessageImpl message) {
        return String.valueOf(message);
    }

    public static Object abgdvhko(IMMessageImpl message) {
        return String.valueOf(message);
    }

    public static Object abneyxcz(IMMessageImpl message) {
        return String.valueOf(message);
    }

    public static Object abjlthth(String value) {
        return value;
    }

    public static Object abfyvvtr(String value) {
        return value;
    }

    public static Object abushxwq(com.netease.nimlib.push.packet.b.c packet) {
        return String.valueOf(packet);
    }

    /** Gives the pair's second value. */
    public static Object abxxcgxq(c converter, android.util.Pair<?, ?> pair) {
        return pair.second;
    }

    /** The order of a dynamic history fetch's messages: by time, oldest first. */
    public static int abvqxjzf(com.netease.nimlib.sdk.msg.model.GetMessagesDynamicallyParam param,
            com.netease.nimlib.sdk.msg.model.IMMessage m1, com.netease.nimlib.sdk.msg.model.IMMessage m2) {
        return Long.compare(m1.getTime(), m2.getTime());
    }

    /** Collects the record's uuid when it is not the first record's; gives the record back. */
    public static Object abzjqhgw(d first, java.util.ArrayList<String> uuids, d record) {
        if (record != first && record.uuid != null) {
            uuids.add(record.uuid);
        }
        return record;
    }

    /** Collects the message's uuid the first time it is seen; gives the message back. */
    public static Object absllqlh(java.util.Set<String> seen, java.util.ArrayList<String> uuids,
            com.netease.nimlib.sdk.msg.model.IMMessage message) {
        if (seen.add(message.getUuid())) {
            uuids.add(message.getUuid());
        }
        return message;
    }

    /** Converts a message of a record pair; here the message is given back unchanged. */
    public static Object abvzhyku(d first, d second, java.util.ArrayList<Long> ids,
            com.netease.nimlib.sdk.msg.model.IMMessage message) {
        return message;
    }
}
