// Stand-in for the ByteRTC SDK's CountDownLatchI420Buffer (com.ss.bytertc.engine.mediaio, not served by any registry): a video buffer whose release runs a callback; the app's dispatcher calls its step under the R8 short name kept here.
package com.ss.bytertc.engine.mediaio;

public class CountDownLatchI420Buffer {
    /** Runs the buffer's release callback. */
    public static void abzjqhgw(CountDownLatchI420Buffer buffer, Runnable releaseCallback) {
        releaseCallback.run();
    }
}
