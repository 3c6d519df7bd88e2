package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import java.io.Serializable;

/**
 * 升级活动: 活动关闭
 */
public final class LantaRenActStopAttachment extends BaseAttachment<Object> implements Serializable {
    /**
     * Matches the code given to VOICE_ROOM_ACT_STOP in LantaRenMsgTypeEnum, 28.
     */
    @Override
    public final int getType() {
        return 28;
    }
}
