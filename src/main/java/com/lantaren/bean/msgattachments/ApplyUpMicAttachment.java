package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import java.io.Serializable;

/**
 * 申请上麦
 */
public final class ApplyUpMicAttachment extends BaseAttachment<Object> implements Serializable {
    /**
     * Matches the code given to APPLY_UP_MIC in LantaRenMsgTypeEnum, 7.
     */
    @Override
    public final int getType() {
        return 7;
    }
}
