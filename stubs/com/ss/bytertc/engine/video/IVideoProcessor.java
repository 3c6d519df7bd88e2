// Stand-in for the VolcEngine RTC SDK's com.ss.bytertc.engine.video.IVideoProcessor (not served by any registry): the video processor the app's runnable com.ss.bytertc.engine.handler.abzjqhgw_2 passes to the video processor setup.
package com.ss.bytertc.engine.video;

public interface IVideoProcessor {
}
