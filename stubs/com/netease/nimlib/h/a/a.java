// Stand-in for the NetEase IM SDK's com.netease.nimlib.h.a.a (not served by any registry): a value source that melmerex.MessageMapper reads with a().
package com.netease.nimlib.h.a;

public interface a {
    Object a();
}
