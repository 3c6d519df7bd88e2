// Stand-in for the NetEase IM SDK (NIM): the outcome of entering a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.List;

public class EnterChatRoomResultData implements Serializable {
    private final String roomId;
    private final List<String> members;

    public EnterChatRoomResultData(String roomId, List<String> members) {
        this.roomId = roomId;
        this.members = members;
    }

    public String getRoomId() {
        return roomId;
    }

    /** The room's member accounts right after entering. */
    public List<String> getMembers() {
        return members;
    }
}
