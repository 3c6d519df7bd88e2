// Stand-in for the NetEase IM SDK's com.netease.nimlib.session.j (not served by any registry): the message filter check the app's merged callback class delegates to.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class j {
    private j() {
    }

    /** Whether the message is to be ignored; the stand-in ignores none. */
    public static boolean c(IMMessage message) {
        return false;
    }

    /** Pairs a file path with the message it belongs to. */
    public static Object abvqxjzf(String path, IMMessage message) {
        return new kotlin.Pair<>(path, message);
    }

    /** Pairs the first value of pair with the message. */
    public static Object abushxwq(android.util.Pair<?, ?> pair, IMMessage message) {
        return new kotlin.Pair<>(pair.first, message);
    }
}
