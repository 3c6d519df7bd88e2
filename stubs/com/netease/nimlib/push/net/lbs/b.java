// Stand-in for the NetEase IM SDK's com.netease.nimlib.push.net.lbs.b (not served by any registry): the address service that records whether the network is usable, and the host (b) and port (c) of a server address.
package com.netease.nimlib.push.net.lbs;

public class b {
    /** The last network check's result. */
    public boolean available;

    public String b;

    public int c;
}
