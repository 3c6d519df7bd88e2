package com.netease.nimlib.biz;

import java.lang.reflect.Method;

/**
 * Proxy call bodies for DetachedVapViewHandler's kinds other than 0. The app constructs only kind 0,
 * so nothing reaches these; a call on such a proxy answers null, as kind 0 does for a method it does
 * not know.
 */
public final class b_2 {
    private b_2() {
    }

    public static Object abvqxjzf(Object proxy, Method method, Object[] args) {
        return null;
    }

    public static Object abzjqhgw(Object proxy, Method method, Object[] args) {
        return null;
    }
}
