// Stand-in for the NetEase IM SDK's com.netease.nimlib.biz.e.a.a (not served by any registry): a received
// response as the in-tree websocket probe (push.e.WebSocketClient) builds it: a, its packet header, and b, the
// reader positioned after the header.
package com.netease.nimlib.biz.e.a;

public class a {
    public com.netease.nimlib.push.packet.a a;
    public com.netease.nimlib.push.packet.c.f b;

    @Override
    public String toString() {
        return "Response{header=" + a + "}";
    }
}
