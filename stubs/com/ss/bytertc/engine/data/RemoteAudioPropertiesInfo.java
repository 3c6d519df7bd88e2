// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): a remote stream's volume report.
package com.ss.bytertc.engine.data;

public class RemoteAudioPropertiesInfo {
    public RemoteStreamKey streamKey;
    public AudioPropertiesInfo audioPropertiesInfo;

    public RemoteAudioPropertiesInfo(RemoteStreamKey streamKey, AudioPropertiesInfo audioPropertiesInfo) {
        this.streamKey = streamKey;
        this.audioPropertiesInfo = audioPropertiesInfo;
    }
}
