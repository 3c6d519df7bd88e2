// Stand-in for the NetEase IM SDK's com.netease.nimlib.biz.e.a (not served by any registry; the app names it a_2): a response handed to a request.
package com.netease.nimlib.biz.e;

public class a_2 {
}
