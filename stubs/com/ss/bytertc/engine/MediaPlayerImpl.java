// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): media player with no audio output: it opens the file, keeps the play state and position, and reports them through the app's handler; the length comes from the file's own header where MediaMetadataRetriever gives none.
package com.ss.bytertc.engine;

import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import com.ss.bytertc.engine.audio.IMediaPlayer;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.MediaPlayerConfig;
import com.ss.bytertc.engine.data.PlayerError;
import com.ss.bytertc.engine.data.PlayerState;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Tracks a player's state and position from the uptime clock without decoding or playing any
 * audio, unlike the SDK's player, which plays the file. open reads the length. start records when
 * playing began. getPosition adds the elapsed time, capped at the length. A tick posted on the
 * main-thread handler every progress interval reports the position and moves to FINISHED at the
 * end. State changes reach the event handler through EngineThread.
 */
public final class MediaPlayerImpl implements IMediaPlayer {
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
        // Only startPos is read from the config; autoPlay and playCount are ignored here, so
        // nothing plays until start() is called.
        position = config == null ? 0 : config.startPos;
        setState(PlayerState.OPENED, PlayerError.OK);
        return 0;
    }

    /** The file's length in ms: from MediaMetadataRetriever, else from the file's own header (WAV, MP3); 0 when
     *  neither tells. The picker stand-in reads a picked file's length the same way. */
    public static long readDuration(String path) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null) return Long.parseLong(d);
        } catch (RuntimeException e) {
            // read from the header below
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            return headerDuration(f);
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static long headerDuration(RandomAccessFile f) throws IOException {
        byte[] h = new byte[12];
        f.readFully(h);
        if (new String(h, 0, 4, StandardCharsets.US_ASCII).equals("RIFF") && new String(h, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) {
            // chunks: id, little-endian size; fmt carries the bytes per second, data the samples
            long byteRate = 0;
            while (f.getFilePointer() + 8 <= f.length()) {
                byte[] c = new byte[8];
                f.readFully(c);
                String id = new String(c, 0, 4, StandardCharsets.US_ASCII);
                long size = ByteBuffer.wrap(c, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
                if (id.equals("fmt ")) {
                    byte[] fmt = new byte[16];
                    f.readFully(fmt);
                    byteRate = ByteBuffer.wrap(fmt, 8, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
                    f.seek(f.getFilePointer() - 16);
                } else if (id.equals("data")) {
                    return byteRate == 0 ? 0 : Math.min(size, f.length() - f.getFilePointer()) * 1000 / byteRate;
                }
                f.seek(f.getFilePointer() + size + (size & 1));
            }
            return 0;
        }
        // MP3: past an ID3v2 tag, the first MPEG audio layer III frame header
        long start = 0;
        if (new String(h, 0, 3, StandardCharsets.US_ASCII).equals("ID3"))
            start = 10 + ((h[6] & 0x7F) << 21 | (h[7] & 0x7F) << 14 | (h[8] & 0x7F) << 7 | (h[9] & 0x7F)) + ((h[5] & 0x10) != 0 ? 10 : 0);
        byte[] b = new byte[(int) Math.min(65536, Math.max(0, f.length() - start))];
        f.seek(start);
        f.readFully(b);
        for (int i = 0; i + 4 <= b.length; i++) {
            if ((b[i] & 0xFF) != 0xFF || (b[i + 1] & 0xE0) != 0xE0) continue;
            int version = (b[i + 1] >> 3) & 3, layer = (b[i + 1] >> 1) & 3, bitrateIndex = (b[i + 2] >> 4) & 15, rateIndex = (b[i + 2] >> 2) & 3;
            if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) continue;
            boolean mpeg1 = version == 3;
            int kbps = (mpeg1 ? new int[]{0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}
                    : new int[]{0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160})[bitrateIndex];
            int sampleRate = new int[]{44100, 48000, 32000}[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            boolean mono = ((b[i + 3] >> 6) & 3) == 3;
            // a Xing/Info frame (VBR) counts the frames; otherwise the bit rate is constant
            int x = i + 4 + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
            if (x + 12 <= b.length) {
                String tag = new String(b, x, 4, StandardCharsets.US_ASCII);
                if ((tag.equals("Xing") || tag.equals("Info")) && (b[x + 7] & 1) != 0) {
                    long frames = ByteBuffer.wrap(b, x + 8, 4).getInt() & 0xFFFFFFFFL;
                    return frames * (mpeg1 ? 1152 : 576) * 1000 / sampleRate;
                }
            }
            return (f.length() - start - i) * 8 / kbps;
        }
        return 0;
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
        // The volume is kept but changes nothing, as no sound is played in this stub.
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
