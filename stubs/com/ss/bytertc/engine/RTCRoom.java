// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): a room. Rooms of one id in this process see each other: joining, publishing and leaving reach the other members' room handlers as the RTC server would send them.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Links rooms of one id in this process through a static map, so join, visibility, publish and
 * leave events reach the other members' handlers on the main thread. Unlike the SDK, there is no
 * network or RTC server. RTCVideo's remote volume reports read subscribedPublishers from here.
 */
public class RTCRoom {
    /** Error state of onRoomStateChanged for a join without a token. */
    public static final int ERROR_CODE_INVALID_TOKEN = -1000;
    private static final Map<String, List<RTCRoom>> joinedRooms = new HashMap<>();

    private final RTCVideo engine;
    final String roomId;
    private IRTCRoomEventHandler handler;
    private String uid;
    private String token;
    boolean joined;
    private boolean visible = true;
    private boolean publishing;
    private int playbackVolume = 100;
    private final Set<String> subscribed = new HashSet<>();
    private RTCRoomConfig config;

    RTCRoom(RTCVideo engine, String roomId) {
        this.engine = engine;
        this.roomId = roomId;
    }

    /** The token that member uid of room roomId joined with (null while not joined): what the app handed the SDK. */
    public static synchronized String joinedToken(String roomId, String uid) {
        List<RTCRoom> all = joinedRooms.get(roomId);
        if (all != null) for (RTCRoom r : all) if (uid.equals(r.uid)) return r.token;
        return null;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.handler = handler;
    }

    private void tell(java.util.function.Consumer<IRTCRoomEventHandler> event) {
        IRTCRoomEventHandler h = handler;
        if (h != null) EngineThread.run(() -> event.accept(h));
    }

    private List<RTCRoom> others() {
        List<RTCRoom> out = new ArrayList<>();
        List<RTCRoom> all = joinedRooms.get(roomId);
        if (all != null) for (RTCRoom r : all) if (r != this) out.add(r);
        return out;
    }

    private static String streamId(String roomId, String uid) {
        return roomId + "_" + uid;
    }

    public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig config) {
        synchronized (RTCRoom.class) {
            if (joined) return -2;
            // Only a missing token, user or uid is refused; the token's content is never checked,
            // as the SDK's server would check it.
            if (token == null || token.isEmpty() || userInfo == null || userInfo.getUid() == null) {
                tell(h -> h.onRoomStateChanged(roomId, userInfo == null ? null : userInfo.getUid(), ERROR_CODE_INVALID_TOKEN, "{}"));
                return 0;
            }
            this.token = token;
            this.uid = userInfo.getUid();
            this.config = config;
            joined = true;
            List<RTCRoom> all = joinedRooms.get(roomId);
            if (all == null) joinedRooms.put(roomId, all = new ArrayList<>());
            all.add(this);
        }
        tell(h -> h.onRoomStateChanged(roomId, uid, 0, "{\"join_type\":0,\"elapsed\":0}"));
        tell(h -> h.onNetworkQuality(new NetworkQualityStats(uid, 0, 0), new NetworkQualityStats[0]));
        for (RTCRoom other : others()) {
            if (visible) other.tell(h -> h.onUserJoined(new UserInfo(uid, null), 0));
            if (other.visible) {
                String ouid = other.uid;
                tell(h -> h.onUserJoined(new UserInfo(ouid, null), 0));
                if (other.publishing) tell(h -> h.onUserPublishStreamAudio(streamId(roomId, ouid), ouid, true));
            }
        }
        if (config != null && config.isPublishAudio) publishStreamAudio(true);
        engine.scheduleReport();
        return 0;
    }

    public int setUserVisibility(boolean visible) {
        boolean was = this.visible;
        this.visible = visible;
        if (joined && was != visible) {
            for (RTCRoom other : others()) {
                if (visible) other.tell(h -> h.onUserJoined(new UserInfo(uid, null), 0));
                else other.tell(h -> h.onUserLeave(uid, 1));
            }
        }
        return 0;
    }

    public int publishStreamAudio(boolean publish) {
        if (!joined || publishing == publish) return 0;
        publishing = publish;
        if (visible) {
            for (RTCRoom other : others()) {
                other.tell(h -> h.onUserPublishStreamAudio(streamId(roomId, uid), uid, publish));
            }
        }
        return 0;
    }

    public int subscribeStreamAudio(String userId, boolean subscribe) {
        synchronized (RTCRoom.class) {
            if (subscribe) subscribed.add(userId);
            else subscribed.remove(userId);
        }
        return 0;
    }

    /** Users of this room who publish audio and whom this member subscribed to (or all with auto-subscribe). */
    List<String> subscribedPublishers() {
        List<String> out = new ArrayList<>();
        synchronized (RTCRoom.class) {
            if (!joined) return out;
            boolean auto = config != null && config.isAutoSubscribeAudio;
            for (RTCRoom other : others()) {
                if (other.publishing && other.visible && (auto || subscribed.contains(other.uid))) out.add(other.uid);
            }
        }
        return out;
    }

    public int setRemoteRoomAudioPlaybackVolume(int volume) {
        // Kept only; no remote audio is played here.
        playbackVolume = volume;
        return 0;
    }

    public int updateToken(String token) {
        this.token = token;
        return 0;
    }

    public int leaveRoom() {
        synchronized (RTCRoom.class) {
            if (!joined) return 0;
        }
        publishStreamAudio(false);
        if (visible) for (RTCRoom other : others()) other.tell(h -> h.onUserLeave(uid, 0));
        synchronized (RTCRoom.class) {
            joined = false;
            List<RTCRoom> all = joinedRooms.get(roomId);
            if (all != null) {
                all.remove(this);
                if (all.isEmpty()) joinedRooms.remove(roomId);
            }
            subscribed.clear();
        }
        tell(h -> h.onLeaveRoom(null));
        return 0;
    }

    public void destroy() {
        leaveRoom();
        handler = null;
        synchronized (engine) {
            engine.rooms.remove(this);
        }
    }
}
