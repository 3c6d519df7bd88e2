// Stand-in for the NetEase IM SDK's com.netease.nimlib.push.b.a (not served by any registry): the push link, whose event listener the app's merged callback class implements.
package com.netease.nimlib.push.b;

public class a {
    /** Told of each link-state event. */
    public interface a_2 {
        void onNetworkEvent(com.netease.nimlib.push.b.b.a event);
    }
}
