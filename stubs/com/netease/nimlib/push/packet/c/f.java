// Stand-in for the NetEase IM SDK's com.netease.nimlib.push.packet.c.f (not served by any registry): a reader
// over a received packet's bytes; a(header) reads the header's result code from the front (two bytes,
// big-endian) when there are that many.
package com.netease.nimlib.push.packet.c;

import java.nio.ByteBuffer;

public class f {
    private final ByteBuffer buffer;

    public f(byte[] bytes) {
        this.buffer = ByteBuffer.wrap(bytes);
    }

    public void a(com.netease.nimlib.push.packet.a header) {
        if (buffer.remaining() >= 2) {
            header.code = buffer.getShort();
        }
    }
}
