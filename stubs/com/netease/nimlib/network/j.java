// Stand-in for the NetEase IM SDK's com.netease.nimlib.network.j (not served by any registry): the network checker that records the last check's result.
package com.netease.nimlib.network;

public class j {
    /** The last check's result. */
    public boolean available;

    public static void abzjqhgw(j checker, boolean available) {
        checker.available = available;
    }
}
