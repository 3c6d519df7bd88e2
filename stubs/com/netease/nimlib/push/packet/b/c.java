// Stand-in for the NetEase IM SDK's com.netease.nimlib.push.packet.b.c (not served by any registry): a packet's
// properties by tag. a(tag, value) puts a string or int; c(tag) reads a string ("" when absent), d(tag) an int
// and e(tag) a long (0 when absent or not a number).
package com.netease.nimlib.push.packet.b;

import java.util.HashMap;
import java.util.Map;

public class c {
    private final Map<Integer, String> values = new HashMap<>();

    public void a(int tag, String value) {
        values.put(tag, value);
    }

    public void a(int tag, int value) {
        values.put(tag, String.valueOf(value));
    }

    public String c(int tag) {
        String v = values.get(tag);
        return v == null ? "" : v;
    }

    public int d(int tag) {
        return (int) e(tag);
    }

    public long e(int tag) {
        try {
            return Long.parseLong(c(tag));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
