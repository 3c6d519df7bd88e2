package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import com.lantaren.bean.BroadcastMsgBean;

import java.io.Serializable;

/**
 * 跑马灯广播
 */
public final class BroadcastAttachment extends BaseAttachment<BroadcastMsgBean> implements Serializable {
    /**
     * Matches the code given to BROADCAST in LantaRenMsgTypeEnum, 9.
     */
    @Override
    public final int getType() {
        return 9;
    }
}
