package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import java.io.Serializable;

/**
 * 聊天室系统公告
 */
public final class SystemAnnouncementAttachment extends BaseAttachment<String> implements Serializable {
    /**
     * Matches the code given to SYSTEM_ANNOUNCEMENT in LantaRenMsgTypeEnum, 10.
     */
    @Override
    public final int getType() {
        return 10;
    }
}
