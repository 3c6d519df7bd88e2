package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import com.lantaren.bean.BarrageMsgBean;

import java.io.Serializable;

/**
 * 聊天室弹幕消息Attachment
 */
public final class BarrageTextAttachment extends BaseAttachment<BarrageMsgBean> implements Serializable {
    /**
     * Matches the code given to BARRAGE_TEXT in LantaRenMsgTypeEnum, 8.
     */
    @Override
    public final int getType() {
        return 8;
    }

    /** The barrage message carried by this attachment. */
    public final BarrageMsgBean getBarrage() {
        return getData();
    }
}
