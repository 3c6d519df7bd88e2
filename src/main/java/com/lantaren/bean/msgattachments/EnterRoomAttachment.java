package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import com.lantaren.bean.RoomOnlineMemberBean;

import java.io.Serializable;

/**
 * 用户进入房间
 */
public final class EnterRoomAttachment extends BaseAttachment<RoomOnlineMemberBean> implements Serializable {
    /**
     * Matches the code given to ENTER_ROOM in LantaRenMsgTypeEnum, 3.
     */
    @Override
    public final int getType() {
        return 3;
    }
}
