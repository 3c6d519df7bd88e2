/*
 * Catalogue of custom chat message kinds. Each constant carries a value code, a customType code
 * and the attachment class for that kind, so one constant links both numeric codes to the class
 * that holds the message's payload. Neither code column repeats a number across the ten constants.
 */
package com.selrevik.module_main.constants;

import com.selrevik.module_main.ui.attachments.CallPhoneAttachment;
import com.selrevik.module_main.ui.attachments.ChatTextWithUserInfoAttachment;
import com.selrevik.module_main.ui.attachments.CrystalUserTextAttachment;
import com.selrevik.module_main.ui.attachments.GiftAttachment;
import com.selrevik.module_main.ui.attachments.InviteCPAttachment;
import com.selrevik.module_main.ui.attachments.InviteGameAttachment;
import com.selrevik.module_main.ui.attachments.InviteIntoLantaRenAttachment;
import com.selrevik.module_main.ui.attachments.SendBeautyIdCardAttachment;
import com.selrevik.module_main.ui.attachments.UserInfoAttachment;
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment;

public enum CustomMsgTypeEnum {

    /**
     * UN_KNOW has no attachment class, so attachmentClass is null for it and anything reading the
     * class must handle that.
     */
    UN_KNOW(-10,1000,null),

    GIFT(1,1002,GiftAttachment.class),

    /**
     * Unlike the other constants, USER_INFO uses the same number, 1003, for both value and
     * customType.
     */
    USER_INFO(1003,1003,UserInfoAttachment.class),
    CALL_PHONE(2,1004,CallPhoneAttachment.class),
    INVITE_VOICE_ROOM(3,1005, InviteIntoLantaRenAttachment.class),
    INVITE_CP(4,1006, InviteCPAttachment.class),

    SEND_BEAUTY_ID_CARD(6,1007, SendBeautyIdCardAttachment.class),
    INVITE_GAME_VOICE_ROOM(7,1008, InviteGameAttachment.class),
    CRYSTAL_USER_MSG(8,1009, CrystalUserTextAttachment.class),
    CHAT_TEXT_WITH_USER_INFO(9,1010, ChatTextWithUserInfoAttachment.class),
    ;

    public final int value;
    public final Class<? extends BaseCustomAttachment<?>> attachmentClass;
    public final int customType;

    CustomMsgTypeEnum(int value, int customType,Class<? extends BaseCustomAttachment<?>> attachmentClass) {
        this.value = value;
        this.attachmentClass = attachmentClass;
        this.customType = customType;
    }
}
