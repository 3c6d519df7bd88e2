// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): room event handler the app extends.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.type.NetworkQualityStats;

/**
 * Room callbacks with empty defaults; RTCRoom never calls onTokenWillExpire.
 */
public abstract class IRTCRoomEventHandler {
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
    }

    public void onLeaveRoom(Object stats) {
    }

    public void onUserJoined(UserInfo userInfo, int elapsed) {
    }

    public void onUserLeave(String uid, int reason) {
    }

    public void onUserPublishStreamAudio(String streamId, String uid, boolean isPublish) {
    }

    public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
    }

    public void onTokenWillExpire() {
    }
}
