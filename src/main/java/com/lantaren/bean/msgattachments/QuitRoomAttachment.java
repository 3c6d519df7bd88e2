package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import com.lantaren.bean.RoomOnlineMemberBean;

import java.io.Serializable;

/**
 * 用户退出房间
 */
public final class QuitRoomAttachment extends BaseAttachment<RoomOnlineMemberBean> implements Serializable {
    /**
     * Matches the code given to QUIT_ROOM in LantaRenMsgTypeEnum, 4.
     */
    @Override
    public final int getType() {
        return 4;
    }
}
