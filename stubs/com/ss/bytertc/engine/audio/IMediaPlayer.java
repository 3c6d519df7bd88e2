// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): the engine's media player.
package com.ss.bytertc.engine.audio;

import com.ss.bytertc.engine.IMediaPlayerEventHandler;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.MediaPlayerConfig;

/**
 * Player calls; MediaPlayerImpl gives 0 on success, -1 when refused.
 */
public interface IMediaPlayer {
    int open(String filePath, MediaPlayerConfig config);

    int start();

    int stop();

    int pause();

    int resume();

    int setVolume(int volume, AudioMixingType type);

    long getTotalDuration();

    long getPosition();

    int setPosition(int position);

    int setProgressInterval(long interval);

    int setEventHandler(IMediaPlayerEventHandler handler);
}
