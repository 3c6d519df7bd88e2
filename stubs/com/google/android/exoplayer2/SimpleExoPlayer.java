// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2, not served by any registry): a plain player. It keeps the media items, walks through the playback states on prepare/play/pause/stop and reports them, and the first rendered frame, to its listeners; it decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.SystemClock;
import android.view.TextureView;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {
    private final List<MediaItem> mediaItems = new ArrayList<>();
    private final CopyOnWriteArraySet<Player.Listener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<AnalyticsListener> analyticsListeners = new CopyOnWriteArraySet<>();
    private final long startMs = SystemClock.elapsedRealtime();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private TextureView textureView;

    /**
     * The context is ignored: the library builds renderers and a playback thread from it, while
     * this player loads and decodes nothing.
     */
    public SimpleExoPlayer(Context context) {
    }

    public List<MediaItem> getMediaItems() {
        return new ArrayList<>(mediaItems);
    }

    @Override
    public void setMediaItems(List<MediaItem> items) {
        mediaItems.clear();
        mediaItems.addAll(items);
    }

    @Override
    public void prepare() {
        if (mediaItems.isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        // Both states are reported at once on the calling thread; the library reaches READY
        // asynchronously after buffering.
        setState(STATE_BUFFERING);
        setState(STATE_READY);
        if (playWhenReady) startPlaying();
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        boolean wasPlaying = isPlaying();
        setState(STATE_IDLE);
        if (wasPlaying) for (Player.Listener l : listeners) l.onIsPlayingChanged(false);
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
        analyticsListeners.clear();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (playbackState != STATE_READY) return;
        if (playWhenReady) {
            startPlaying();
        } else {
            for (Player.Listener l : listeners) l.onIsPlayingChanged(false);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // The mode is only stored, while the library also tells listeners of a repeat-mode change.
        this.repeatMode = repeatMode;
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    public void removeAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.remove(listener);
    }

    public void setVideoTextureView(TextureView textureView) {
        // The view is only kept for the first-frame event; the library renders video into it.
        this.textureView = textureView;
    }

    private AnalyticsListener.EventTime eventTime() {
        return new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), 0, SystemClock.elapsedRealtime() - startMs);
    }

    private void setState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        for (Player.Listener l : listeners) l.onPlaybackStateChanged(state);
        AnalyticsListener.EventTime time = eventTime();
        for (AnalyticsListener l : analyticsListeners) l.onPlaybackStateChanged(time, state);
    }

    /** No decoder runs here: playing reports the first frame at once. */
    private void startPlaying() {
        for (Player.Listener l : listeners) l.onIsPlayingChanged(true);
        for (Player.Listener l : listeners) l.onRenderedFirstFrame();
        AnalyticsListener.EventTime time = eventTime();
        for (AnalyticsListener l : analyticsListeners) l.onRenderedFirstFrame(time, textureView, 0L);
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }
}
