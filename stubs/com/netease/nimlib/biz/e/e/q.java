// Stand-in for the NetEase IM SDK's com.netease.nimlib.biz.e.e.q (not served by any registry): a request that com.netease.nimlib.biz.c.d.i answers.
package com.netease.nimlib.biz.e.e;

import com.netease.nimlib.biz.e.a_2;

public class q {
    public a_2 response;
}
