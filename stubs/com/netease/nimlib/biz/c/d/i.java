// Stand-in for the NetEase IM SDK's com.netease.nimlib.biz.c.d.i (not served by any registry): the response handler that com.netease.nimlib.biz.c.d.abzjqhgw_2 code 0 runs; with no IM server here it hands the response to the request.
package com.netease.nimlib.biz.c.d;

import com.netease.nimlib.biz.e.a_2;
import com.netease.nimlib.biz.e.e.q;

public final class i {
    public static void abzjqhgw(q request, a_2 response) {
        request.response = response;
    }
}
