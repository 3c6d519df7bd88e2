/*
 * Mutable per-room state for the current user: raw status flags, feature switches, and derived
 * checks that combine them. The user id is fixed at construction from the cached user. The derived
 * can* methods gate each switch on isRestricted(), while the get* accessors return stored flags
 * directly, so the two can disagree.
 */
package com.lantaren.bean;

import com.example.module_net.response.UserBean;

public final class RoomState {
    public final String userId;           // 当前用户ID
    public boolean micOn;
    public boolean videoOn;
    public boolean silenced;
    public boolean hosting;
    public boolean inviting;
    public boolean muted;
    public boolean kicked;
    public boolean locked;
    public boolean canSpeakFlag;
    public boolean canTakeMicFlag;
    public boolean gamePlaying;

    public boolean speakEnabled;      // 上麦功能
    public boolean micEnabled;        // 开关麦
    public boolean inviteEnabled;     // 邀请
    public boolean giftEnabled;       // 礼物功能
    public final boolean chatEnabled; // 聊天功能
    public final boolean rankEnabled; // 榜单功能
    public RoomState() {
        UserBean userBean = UserBean.UserCacheAccessor.getUserBean();
        String id;
        // A missing cached user or a null id both leave userId as the empty string.
        if (userBean == null || (id = userBean.getId()) == null) {
            id = "";
        }
        this.userId = id;
        this.speakEnabled = true;
        this.micEnabled = true;
        this.inviteEnabled = true;
        this.giftEnabled = true;
        this.chatEnabled = true;
        this.rankEnabled = true;
    }

    /**
     * True if any of silenced, muted or kicked is set; for example, muted alone blocks canSpeak()
     * even with micEnabled true.
     */
    public final boolean isRestricted() {
        return silenced || muted || kicked;
    }

    public final boolean canSpeak() {
        return micEnabled && !isRestricted();
    }

    public final boolean canTakeMic() {
        return speakEnabled && !isRestricted();
    }

    public final boolean canInvite() {
        return inviteEnabled && !isRestricted();
    }

    /** The switch flags, as the properties the room function panel reads and flips. */
    public final boolean getCanTakeMic() {
        return canTakeMicFlag;
    }

    public final boolean getCanSpeak() {
        return canSpeakFlag;
    }

    public final boolean getCanInvite() {
        return inviting;
    }
}
