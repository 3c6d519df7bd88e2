// Stand-in for the VolcEngine RTC SDK's com.ss.bytertc.engine.video.impl.WebrtcWrapperVideoFrame (not served by any registry): a wrapped video frame that the app's runnable com.ss.bytertc.engine.video.impl.abzjqhgw_2 hands back under the R8 short name abvqxjzf.
package com.ss.bytertc.engine.video.impl;

public class WebrtcWrapperVideoFrame {
    public boolean released;

    /** Releases the frame; there is no native buffer here, so it is only marked. */
    public static void abvqxjzf(WebrtcWrapperVideoFrame frame) {
        frame.released = true;
    }

    public com.bytedance.realx.video.VideoFrame frame;

    /** Wraps the frame handed to it. */
    public static void abushxwq(WebrtcWrapperVideoFrame wrapper, com.bytedance.realx.video.VideoFrame frame) {
        wrapper.frame = frame;
    }
}
