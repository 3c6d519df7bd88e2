package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import app.model.LantaRenActResponse;

import java.io.Serializable;

/**
 * 升级活动: 活动开启
 */
public final class LantaRenActStartAttachment extends BaseAttachment<LantaRenActResponse> implements Serializable {
    /**
     * Matches the code given to VOICE_ROOM_ACT_START in LantaRenMsgTypeEnum, 27.
     */
    @Override
    public final int getType() {
        return 27;
    }
}
