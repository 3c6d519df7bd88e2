// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): media player with no audio output: it opens the file, keeps the play state and position, and reports them through the app's handler.
package com.ss.bytertc.engine;

import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import com.ss.bytertc.engine.audio.IMediaPlayer;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.MediaPlayerConfig;
import com.ss.bytertc.engine.data.PlayerError;
import com.ss.bytertc.engine.data.PlayerState;
import java.io.File;

final class MediaPlayerImpl implements IMediaPlayer {
    private final int playerId;
    private IMediaPlayerEventHandler handler;
    private PlayerState state = PlayerState.IDLE;
    private long duration;
    private long position;
    private long playingSince;
    private long interval;
    private int volume = 100;
    private final Runnable tick = this::tick;

    MediaPlayerImpl(int playerId) {
        this.playerId = playerId;
    }

    private void setState(PlayerState s, PlayerError error) {
        state = s;
        IMediaPlayerEventHandler h = handler;
        if (h != null) EngineThread.run(() -> h.onMediaPlayerStateChanged(playerId, s, error));
    }

    @Override
    public synchronized int open(String filePath, MediaPlayerConfig config) {
        stopTicking();
        if (filePath == null || !new File(filePath).isFile()) {
            setState(PlayerState.FAILED, PlayerError.INVALID_PATH);
            return -1;
        }
        duration = readDuration(filePath);
        position = config == null ? 0 : config.startPos;
        setState(PlayerState.OPENED, PlayerError.OK);
        return 0;
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public synchronized int start() {
        if (state != PlayerState.OPENED && state != PlayerState.PAUSED && state != PlayerState.FINISHED) return -1;
        if (state == PlayerState.FINISHED) position = 0;
        playingSince = SystemClock.uptimeMillis();
        setState(PlayerState.PLAYING, PlayerError.OK);
        scheduleTick();
        return 0;
    }

    @Override
    public synchronized int stop() {
        stopTicking();
        position = 0;
        setState(PlayerState.STOPPED, PlayerError.OK);
        return 0;
    }

    @Override
    public synchronized int pause() {
        if (state != PlayerState.PLAYING) return -1;
        position = getPosition();
        stopTicking();
        setState(PlayerState.PAUSED, PlayerError.OK);
        return 0;
    }

    @Override
    public synchronized int resume() {
        if (state != PlayerState.PAUSED) return -1;
        return start();
    }

    @Override
    public synchronized int setVolume(int volume, AudioMixingType type) {
        this.volume = volume;
        return 0;
    }

    @Override
    public synchronized long getTotalDuration() {
        return duration;
    }

    @Override
    public synchronized long getPosition() {
        if (state != PlayerState.PLAYING) return position;
        long p = position + SystemClock.uptimeMillis() - playingSince;
        return duration > 0 ? Math.min(p, duration) : p;
    }

    @Override
    public synchronized int setPosition(int position) {
        if (position < 0 || (duration > 0 && position > duration)) return -1;
        this.position = position;
        playingSince = SystemClock.uptimeMillis();
        return 0;
    }

    @Override
    public synchronized int setProgressInterval(long interval) {
        this.interval = interval;
        if (state == PlayerState.PLAYING) scheduleTick();
        return 0;
    }

    @Override
    public synchronized int setEventHandler(IMediaPlayerEventHandler handler) {
        this.handler = handler;
        return 0;
    }

    private void scheduleTick() {
        stopTicking();
        if (interval > 0) EngineThread.handler().postDelayed(tick, interval);
    }

    private void stopTicking() {
        EngineThread.handler().removeCallbacks(tick);
    }

    private synchronized void tick() {
        if (state != PlayerState.PLAYING) return;
        long p = getPosition();
        IMediaPlayerEventHandler h = handler;
        if (h != null) h.onMediaPlayerPlayingProgress(playerId, p);
        if (duration > 0 && p >= duration) {
            position = duration;
            setState(PlayerState.FINISHED, PlayerError.OK);
            return;
        }
        scheduleTick();
    }
}
