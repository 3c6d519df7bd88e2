// Stand-in for the NetEase IM SDK's com.netease.nimlib.push.packet.c.b (not served by any registry): a packer;
// a(header) writes a header's result code (two bytes), a(buffer) appends bytes, b() gives what was packed,
// ready to read.
package com.netease.nimlib.push.packet.c;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class b {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public b a(com.netease.nimlib.push.packet.a header) {
        out.write((header.code >> 8) & 0xff);
        out.write(header.code & 0xff);
        return this;
    }

    public b a(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        while (copy.hasRemaining()) {
            out.write(copy.get());
        }
        return this;
    }

    public ByteBuffer b() {
        return ByteBuffer.wrap(out.toByteArray());
    }
}
