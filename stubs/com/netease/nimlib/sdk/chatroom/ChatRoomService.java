// Stand-in for the NetEase IM SDK (NIM): entering and leaving chat rooms, sending to them.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomModeEnum;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

public interface ChatRoomService {
    AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount);

    void exitChatRoom(String roomId);

    /** Sends to a chat room this account has entered; every member, the sender too, receives it. */
    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    void exitChatRooms(ChatRoomModeEnum mode);
}
