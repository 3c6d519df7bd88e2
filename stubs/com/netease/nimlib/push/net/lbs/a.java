// Stand-in for the NetEase IM SDK's com.netease.nimlib.push.net.lbs.a (not served by any registry): the server-address lookup, which asks whether a link is supported and waits for the answer.
// The app's merged callback class implements its answer callback (a_2) and hands the answer to the
// two waits kept here under their R8 short names: abvzhyku stores it and releases a Semaphore,
// abzjqhgw stores it and counts down a CountDownLatch.
package com.netease.nimlib.push.net.lbs;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

public final class a {
    private a() {
    }

    /** Told whether the link is supported. */
    public interface a_2 {
        void onObtainedSupportive(Boolean supportive);
    }

    public static void abvzhyku(Boolean[] result, Semaphore semaphore, Boolean supportive) {
        result[0] = supportive;
        semaphore.release();
    }

    public static void abzjqhgw(Boolean[] result, CountDownLatch latch, Boolean supportive) {
        result[0] = supportive;
        latch.countDown();
    }
}
