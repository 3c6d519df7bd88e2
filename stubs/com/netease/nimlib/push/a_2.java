// Stand-in for the NetEase IM SDK's com.netease.nimlib.push.a_2 (not served by any registry): hands a network check's result to the address service.
package com.netease.nimlib.push;

import com.netease.nimlib.push.net.lbs.b;

public final class a_2 {
    private a_2() {
    }

    public static void abvqxjzf(b service, boolean available) {
        service.available = available;
    }
}
