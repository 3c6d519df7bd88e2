package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import com.lantaren.bean.RoomGiftMessage;

import java.io.Serializable;

/**
 * 赠送连击礼物结束/ 本次送礼结束
 */
public final class SendHitGiftFinishAttachment extends BaseAttachment<RoomGiftMessage> implements Serializable {
    /**
     * Matches the code given to SEND_HIT_FINISH in LantaRenMsgTypeEnum, 38.
     */
    @Override
    public final int getType() {
        return 38;
    }
}
