// Stand-in for the NetEase IM SDK's com.netease.nimlib.session.a.d (not served by any registry): a message record the app's merged callback class passes to the converters in c; it carries the message's uuid.
package com.netease.nimlib.session.a;

public class d {
    public String uuid;
}
