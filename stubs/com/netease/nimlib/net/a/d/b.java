// Stand-in for the NetEase IM SDK's com.netease.nimlib.net.a.d.b (not served by any registry): an HTTP request helper; its callback gets the response text, the code and any error.
package com.netease.nimlib.net.a.d;

public class b {
    /** Told the result of a request. */
    public interface a {
        void onResponse(String response, int code, Throwable throwable);
    }
}
