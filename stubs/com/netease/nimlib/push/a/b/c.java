// Stand-in for the NetEase IM SDK's com.netease.nimlib.push.a.b.c (not served by any registry): the probe
// request the in-tree websocket probe (push.e.WebSocketClient) sends to an address: a(properties) sets its
// properties, i() gives its header and a() its packed body (empty here).
package com.netease.nimlib.push.a.b;

import com.netease.nimlib.push.net.lbs.b;

public class c {
    public final b address;
    private com.netease.nimlib.push.packet.b.c properties;
    private final com.netease.nimlib.push.packet.a header = new com.netease.nimlib.push.packet.a();

    public c(b address) {
        this.address = address;
    }

    public void a(com.netease.nimlib.push.packet.b.c properties) {
        this.properties = properties;
    }

    public com.netease.nimlib.push.packet.a i() {
        return header;
    }

    public com.netease.nimlib.push.packet.c.b a() {
        return new com.netease.nimlib.push.packet.c.b();
    }
}
