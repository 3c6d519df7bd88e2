/*
 * Keeps a static, process-wide set of AI listeners and fans model call results out to them. Method
 * a logs a result and hands it to com.netease.nimlib.j.a_2 inside a TaskRunner tagged 14. abzjqhgw
 * calls every registered listener directly on the calling thread.
 */
package com.netease.nimlib.a;

import app.dispatch.TaskRunner;

import com.netease.nimlib.log.c.b.a;
import com.netease.nimlib.sdk.ai.NIMAIListener;
import com.netease.nimlib.sdk.ai.result.NIMAIModelCallResult;

import java.util.concurrent.CopyOnWriteArraySet;

public class b {

    /**
     * Copy-on-write lets listeners be added or removed during a notification loop, which sees the
     * snapshot taken when it began. Adding a listener twice returns false.
     */
    private static final CopyOnWriteArraySet<NIMAIListener> a_3 = new CopyOnWriteArraySet<>();

    public static boolean a(NIMAIListener listener) {
        return a_3.add(listener);
    }

    public static boolean b(NIMAIListener listener) {
        return a_3.remove(listener);
    }

    public static void abzjqhgw(NIMAIModelCallResult result) {
        b(result);
    }

    public static void a(NIMAIModelCallResult result) {
        a.d("NIMAINotificationCenter", "onProxyAIModelCall, result: " + result);
        com.netease.nimlib.j.a_2.a(new TaskRunner(result, 14));
    }

    private static void b(NIMAIModelCallResult result) {
        // A listener that throws stops delivery to the listeners after it.
        for (NIMAIListener listener : a_3) {
            listener.onProxyAIModelCall(result);
        }
    }
}
