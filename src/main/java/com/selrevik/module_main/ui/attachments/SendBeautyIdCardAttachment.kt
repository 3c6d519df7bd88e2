/*
 * Describes a chat message that sends a beauty ID card: it reports the SEND_BEAUTY_ID_CARD type,
 * uses a localized description as its text, and reads its JSON payload into a
 * BeautyIdCardAttachmentBean with Gson.
 */
package com.selrevik.module_main.ui.attachments

import com.blankj.utilcode.util.GsonUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.google.gson.annotations.SerializedName
import com.selrevik.module_main.constants.CustomMsgTypeEnum
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment

class SendBeautyIdCardAttachment : BaseCustomAttachment<SendBeautyIdCardAttachment.BeautyIdCardAttachmentBean>() {

    override fun getMsgType(): CustomMsgTypeEnum {
        return CustomMsgTypeEnum.SEND_BEAUTY_ID_CARD
    }

    override fun getDataJson(): String {
        return R.string.text_send_beauty_card_desc.getStringRes()
    }

    override fun parseData(dataJson: String): BeautyIdCardAttachmentBean {
        return GsonUtils.fromJson(dataJson, BeautyIdCardAttachmentBean::class.java)
    }


    /**
     * Holds only the resource key from the JSON, and Gson skips any other keys in the payload.
     */
    data class BeautyIdCardAttachmentBean(
        @SerializedName("resource") var resource: String?,
    )
}
