// Stand-in for the NetEase IM SDK (NIM): chat-room event observers.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import java.util.List;

public interface ChatRoomServiceObserver {
    void observeReceiveMessage(Observer<? super List<ChatRoomMessage>> observer, boolean register);

    void observeMsgStatus(Observer<? super ChatRoomMessage> observer, boolean register);

    void observeKickOutEvent(Observer<? super ChatRoomKickOutEvent> observer, boolean register);
}
