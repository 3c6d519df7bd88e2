// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): join settings.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.type.ChannelProfile;

/**
 * Holds join settings; RTCRoom reads only isPublishAudio and isAutoSubscribeAudio.
 */
public class RTCRoomConfig {
    public ChannelProfile profile;
    public boolean isPublishAudio;
    public boolean isPublishVideo;
    public boolean isAutoSubscribeAudio;
    public boolean isAutoSubscribeVideo;

    public RTCRoomConfig(ChannelProfile profile, boolean isPublishAudio, boolean isPublishVideo,
                         boolean isAutoSubscribeAudio, boolean isAutoSubscribeVideo) {
        this.profile = profile;
        this.isPublishAudio = isPublishAudio;
        this.isPublishVideo = isPublishVideo;
        this.isAutoSubscribeAudio = isAutoSubscribeAudio;
        this.isAutoSubscribeVideo = isAutoSubscribeVideo;
    }
}
