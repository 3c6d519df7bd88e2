// Stand-in for the NetEase IM SDK's com.netease.nimlib.push.packet.a (not served by any registry): a packet
// header, with l() its result code (200 unless a reply sets it).
package com.netease.nimlib.push.packet;

public class a {
    public short code = 200;

    public short l() {
        return code;
    }

    @Override
    public String toString() {
        return "PacketHeader{code=" + code + "}";
    }
}
