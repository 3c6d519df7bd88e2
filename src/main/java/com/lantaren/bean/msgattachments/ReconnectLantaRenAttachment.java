package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import com.net.retrofit.bean.LantaRenInfoBean;

import java.io.Serializable;

/**
 * 聊天室重新接入
 */
public final class ReconnectLantaRenAttachment extends BaseAttachment<LantaRenInfoBean> implements Serializable {
    /**
     * Matches the code given to RECONNECT_VOICE_ROOM in LantaRenMsgTypeEnum, 24.
     */
    @Override
    public final int getType() {
        return 24;
    }

}
