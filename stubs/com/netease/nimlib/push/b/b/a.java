// Stand-in for the NetEase IM SDK's com.netease.nimlib.push.b.b.a (not served by any registry): a link-state event.
package com.netease.nimlib.push.b.b;

public class a {
}
