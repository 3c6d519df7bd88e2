// Stand-in for the VolcEngine RTC SDK's texture buffer bridge (com.bytedance.realx.video.memory.bridge):
// only the call the app makes on a native handle; the stand-in has no native side, so it does nothing.
package com.bytedance.realx.video.memory.bridge;

public final class RXWebRTCTextureBuffer {
    private RXWebRTCTextureBuffer() {
    }

    public static void abzjqhgw(long handle) {
    }
}
