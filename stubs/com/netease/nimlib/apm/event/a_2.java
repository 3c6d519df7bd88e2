// Stand-in for the NetEase IM SDK's APM event com.netease.nimlib.apm.event.a (not served by any registry; the app
// names it a_2): an event the SDK records against a context; with no APM reporting here recording keeps nothing.
package com.netease.nimlib.apm.event;

import android.content.Context;

public class a_2 {

    /** Records event against context. */
    public static void abxieqzw(a_2 event, Context context) {
    }
}
