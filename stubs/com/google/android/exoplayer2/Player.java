// Stand-in for ExoPlayer 2's Player (com.google.android.exoplayer2, not served by any registry): the player interface the app's views and listeners use.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Declares only part of the library's Player methods, constants and listener callbacks.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    void setMediaItems(List<MediaItem> mediaItems);

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    boolean isPlaying();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** The commands the player accepts. */
    final class Commands {
        public static final Commands EMPTY = new Commands(new FlagSet.Builder().build());
        private final FlagSet flags;

        public Commands(FlagSet flags) {
            this.flags = flags;
        }

        public boolean contains(int command) {
            return flags.contains(command);
        }
    }

    /** Where playback stood: the window, the period and the positions. */
    final class PositionInfo {
        public final int windowIndex;
        public final int periodIndex;
        public final long positionMs;
        public final long contentPositionMs;

        /**
         * The library's PositionInfo also carries window and period uids and ad indices; this one
         * keeps four fields.
         */
        public PositionInfo(int windowIndex, int periodIndex, long positionMs, long contentPositionMs) {
            this.windowIndex = windowIndex;
            this.periodIndex = periodIndex;
            this.positionMs = positionMs;
            this.contentPositionMs = contentPositionMs;
        }
    }

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }
    }
}
