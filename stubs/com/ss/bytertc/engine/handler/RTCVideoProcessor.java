// Stand-in for the VolcEngine RTC SDK's video processor holder in com.ss.bytertc.engine.handler (not served by any registry): the app's runnable com.ss.bytertc.engine.handler.abzjqhgw_2 hands it a format and a processor under the R8 short name abzjqhgw.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.video.IVideoProcessor;

public class RTCVideoProcessor {
    public VideoPixelFormat format;
    public IVideoProcessor processor;

    /** Keeps the format and processor; there is no video pipeline here to apply them to. */
    public static void abzjqhgw(RTCVideoProcessor target, VideoPixelFormat format, IVideoProcessor processor) {
        if (target != null) {
            target.format = format;
            target.processor = processor;
        }
    }
}
