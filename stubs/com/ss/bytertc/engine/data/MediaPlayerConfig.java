// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): media-player open settings.
package com.ss.bytertc.engine.data;

public class MediaPlayerConfig {
    public AudioMixingType type = AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH;
    public int playCount = 1;
    public long startPos;
    public long callbackOnProgressInterval;
    public boolean syncProgressToRecordFrame;
    public boolean autoPlay = true;
}
