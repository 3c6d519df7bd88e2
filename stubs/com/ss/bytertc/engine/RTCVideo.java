// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): the engine. No audio device: capture and mute are kept as state, and volume reports (level 0) go to the app's handler at the interval it asked for while a room is joined.
package com.ss.bytertc.engine;

import android.content.Context;
import com.ss.bytertc.engine.audio.IMediaPlayer;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.data.AudioPropertiesInfo;
import com.ss.bytertc.engine.data.EngineConfig;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.type.AudioSceneType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one engine per process, with its media players by id and its rooms. Capture and mute are
 * only flags, with no audio device, unlike the SDK. report posts volume reports of level 0 on the
 * main-thread handler at the configured interval while any room is joined. Each report lists local
 * capture and each subscribed remote publisher.
 */
public class RTCVideo {
    private static RTCVideo instance;
    final Context context;
    final IRTCVideoEventHandler handler;
    final EngineConfig config;
    private AudioSceneType audioScene;
    private int reportInterval;
    private boolean capturing;
    private boolean captureMuted;
    private final Map<Integer, MediaPlayerImpl> players = new HashMap<>();
    final List<RTCRoom> rooms = new ArrayList<>();
    private final Runnable report = this::report;

    private RTCVideo(Context context, IRTCVideoEventHandler handler, EngineConfig config) {
        this.context = context;
        this.handler = handler;
        this.config = config;
    }

    public static synchronized RTCVideo createRTCVideo(Context context, IRTCVideoEventHandler handler, EngineConfig config) {
        if (instance == null) instance = new RTCVideo(context, handler, config);
        return instance;
    }

    public static synchronized void destroyRTCVideo() {
        if (instance == null) return;
        for (RTCRoom room : new ArrayList<>(instance.rooms)) room.destroy();
        EngineThread.handler().removeCallbacks(instance.report);
        instance = null;
    }

    public int setAudioScene(AudioSceneType scene) {
        // The scene is stored and has no effect here.
        audioScene = scene;
        return 0;
    }

    public synchronized int enableAudioPropertiesReport(AudioPropertiesConfig config) {
        reportInterval = config == null ? 0 : config.interval;
        scheduleReport();
        return 0;
    }

    public synchronized IMediaPlayer getMediaPlayer(int playerId) {
        MediaPlayerImpl p = players.get(playerId);
        if (p == null) players.put(playerId, p = new MediaPlayerImpl(playerId));
        return p;
    }

    public synchronized void startAudioCapture() {
        capturing = true;
    }

    public synchronized void stopAudioCapture() {
        capturing = false;
    }

    public synchronized boolean isAudioCapturing() {
        return capturing;
    }

    public synchronized int muteAudioCapture(StreamIndex index, boolean mute) {
        captureMuted = mute;
        return 0;
    }

    public synchronized boolean isAudioCaptureMuted() {
        return captureMuted;
    }

    public synchronized RTCRoom createRTCRoom(String roomId) {
        RTCRoom room = new RTCRoom(this, roomId);
        rooms.add(room);
        return room;
    }

    synchronized void scheduleReport() {
        EngineThread.handler().removeCallbacks(report);
        if (reportInterval > 0 && joinedRoom()) EngineThread.handler().postDelayed(report, reportInterval);
    }

    private boolean joinedRoom() {
        for (RTCRoom r : rooms) if (r.joined) return true;
        return false;
    }

    private void report() {
        LocalAudioPropertiesInfo[] local;
        List<RemoteAudioPropertiesInfo> remote = new ArrayList<>();
        synchronized (this) {
            if (!joinedRoom()) return;
            local = capturing
                    ? new LocalAudioPropertiesInfo[]{new LocalAudioPropertiesInfo(StreamIndex.STREAM_INDEX_MAIN, new AudioPropertiesInfo(0, 0))}
                    : new LocalAudioPropertiesInfo[0];
            for (RTCRoom r : rooms) {
                for (String uid : r.subscribedPublishers()) {
                    remote.add(new RemoteAudioPropertiesInfo(new RemoteStreamKey(r.roomId, uid, StreamIndex.STREAM_INDEX_MAIN),
                            new AudioPropertiesInfo(0, 0)));
                }
            }
        }
        if (handler != null) {
            handler.onLocalAudioPropertiesReport(local);
            handler.onRemoteAudioPropertiesReport(remote.toArray(new RemoteAudioPropertiesInfo[0]), 0);
        }
        scheduleReport();
    }
}
