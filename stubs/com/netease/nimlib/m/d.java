// Stand-in for the NetEase IM SDK's com.netease.nimlib.m.d (not served by any registry): the notification helper that takes the fold style.
package com.netease.nimlib.m;

import com.netease.nimlib.sdk.NotificationFoldStyle;

public class d {
    public NotificationFoldStyle foldStyle;

    public static void abushxwq(d helper, NotificationFoldStyle style) {
        helper.foldStyle = style;
    }
}
