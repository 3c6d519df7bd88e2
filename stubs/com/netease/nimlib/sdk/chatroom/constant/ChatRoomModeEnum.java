// Stand-in for the NetEase IM SDK (NIM): chat-room modes.
package com.netease.nimlib.sdk.chatroom.constant;

public enum ChatRoomModeEnum {
    DEPENDENT, INDEPENDENT, ALL
}
