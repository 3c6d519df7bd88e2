// Stand-in for the NetEase IM SDK's com.netease.nimlib.push.packet.b.c (not served by any registry): a packet type the app only names in a cast.
package com.netease.nimlib.push.packet.b;

public class c {
}
