// Stand-in for the NetEase IM SDK's com.netease.nimlib.chatroom.d_2 (not served by any registry): the chat-room link that takes link-state events.
package com.netease.nimlib.chatroom;

public class d_2 {
    /** The last link-state event handed over. */
    public com.netease.nimlib.push.b.b.a lastEvent;

    public static void abvqxjzf(d_2 link, com.netease.nimlib.push.b.b.a event) {
        link.lastEvent = event;
    }
}
