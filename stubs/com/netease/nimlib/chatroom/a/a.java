// Stand-in for the NetEase IM SDK's com.netease.nimlib.chatroom.a.a (not served by any registry): keeps the size it is given.
package com.netease.nimlib.chatroom.a;

public class a {
    /** The last size handed over, in pixels. */
    public int width;
    public int height;

    public static void abvqxjzf(a target, int width, int height) {
        target.width = width;
        target.height = height;
    }
}
