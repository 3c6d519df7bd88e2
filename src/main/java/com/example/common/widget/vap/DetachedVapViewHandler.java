/*
 * Answers calls made on a java.lang.reflect.Proxy in one of three ways, chosen by the int given at
 * construction. Kind 0 handles a fixed set of method names itself: equals and hashCode follow
 * object identity, toString returns a constant, isRunning returns false and getRealSize returns a
 * Pair of zeros. Kind 1 and every other kind forward the proxy, method and arguments to two static
 * methods of b_2.
 */
package com.example.common.widget.vap;

import com.netease.nimlib.biz.b_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.Pair;

public final class DetachedVapViewHandler implements InvocationHandler {
    public final int kind;

    public DetachedVapViewHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (this.kind) {
            case 0:
                String methodName = method.getName();
                if (methodName != null) {
                    switch (methodName) {
                        case "equals":
                            Object arg = args == null || args.length == 0 ? null : args[0];
                            return proxy == arg;

                        case "hashCode":
                            return System.identityHashCode(proxy);

                        case "toString":
                            return "DetachedVapView";

                        case "isRunning":
                            return Boolean.FALSE;

                        case "getRealSize":
                            return new Pair(0, 0);
                    }
                }
                // Any other method name under kind 0, and a null name, returns null.
                return null;
            case 1:
                return b_2.abvqxjzf(proxy, method, args);
            default:
                return b_2.abzjqhgw(proxy, method, args);
        }
    }
}
