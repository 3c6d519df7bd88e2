// Stand-in for the NetEase IM SDK's com.netease.nimlib.abtest.b (not served by any registry): the SDK's tuned
// values that the in-tree websocket probe (push.e.WebSocketClient) reads, in milliseconds: l() how long the
// probe waits for a reply, m/n/o/p() the connect, read, write and whole-call timeouts. Fixed values here.
package com.netease.nimlib.abtest;

public final class b {
    public static long l() {
        return 10_000L;
    }

    public static long m() {
        return 10_000L;
    }

    public static long n() {
        return 10_000L;
    }

    public static long o() {
        return 10_000L;
    }

    public static long p() {
        return 30_000L;
    }
}
