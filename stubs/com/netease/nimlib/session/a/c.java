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

    /** The order of a dynamic history fetch's messages: by time, oldest first. */
    public static int abvqxjzf(com.netease.nimlib.sdk.msg.model.GetMessagesDynamicallyParam param,
            com.netease.nimlib.sdk.msg.model.IMMessage m1, com.netease.nimlib.sdk.msg.model.IMMessage m2) {
        return Long.compare(m1.getTime(), m2.getTime());
    }
}
