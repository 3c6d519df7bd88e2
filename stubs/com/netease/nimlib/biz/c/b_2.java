// Stand-in for the NetEase IM SDK's com.netease.nimlib.biz.c.b (not served by any registry; the app names it b_2):
// a request handler that the app's dispatcher hands a response (com.netease.nimlib.biz.e.a_2) under the R8 short
// name abzjqhgw; with no IM server here no response needs handling.
package com.netease.nimlib.biz.c;

import com.netease.nimlib.biz.e.a_2;

public class b_2 {

    /** Hands response to handler. */
    public static void abzjqhgw(b_2 handler, a_2 response) {
    }
}
