// Stand-in for the VolcEngine RTC SDK's com.ss.bytertc.engine.data.VideoPixelFormat (not served by any registry): the pixel format the app's runnable com.ss.bytertc.engine.handler.abzjqhgw_2 passes to the video processor setup.
package com.ss.bytertc.engine.data;

public enum VideoPixelFormat {
}
