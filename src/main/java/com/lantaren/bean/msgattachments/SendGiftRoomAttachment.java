/*
 * Gift attachment whose getType chooses the type code from the receiver count in its
 * RoomGiftMessage: more than one receiver gives 18, otherwise 15.
 */
package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import com.lantaren.bean.RoomGiftMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 赠送聊天室礼物
 */
public final class SendGiftRoomAttachment extends BaseAttachment<RoomGiftMessage> implements Serializable {
    @Override
    public final int getType() {
        RoomGiftMessage message = getValue();
        List<RoomGiftMessage.RecvUserInfo> users = null;
        if (message != null) {
            users = message.getRecvUserInfo();
        }
        int userSize = 0;
        if (users != null) {
            userSize = users.size();
        }
        // A null message or null receiver list counts as zero receivers, so the result is 15; for
        // example two receivers give 18.
        if (userSize > 1) {
            return 18;
        }
        return 15;
    }
}
