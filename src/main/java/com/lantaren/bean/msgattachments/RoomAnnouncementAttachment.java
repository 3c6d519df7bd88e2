package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import java.io.Serializable;

/**
 * 房间公告
 */
public final class RoomAnnouncementAttachment extends BaseAttachment<String> implements Serializable {
    /**
     * Matches the code given to ROOM_ANNOUNCEMENT in LantaRenMsgTypeEnum, 11.
     */
    @Override
    public final int getType() {
        return 11;
    }
}
