/*
 * Describes a call-phone chat message. getMsgType tags it as CALL_PHONE, and parseData turns the
 * JSON payload into a ChatCallPhone through Gson. getDataJson returns a localized label for the
 * kind of call rather than JSON. ChatCallPhone wraps one Call record plus a reason string.
 */
package com.selrevik.module_main.ui.attachments

import com.blankj.utilcode.util.GsonUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.google.gson.annotations.SerializedName
import com.selrevik.module_main.constants.CustomMsgTypeEnum
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment

class CallPhoneAttachment : BaseCustomAttachment<CallPhoneAttachment.ChatCallPhone>() {
    override fun getMsgType(): CustomMsgTypeEnum = CustomMsgTypeEnum.CALL_PHONE

    override fun getDataJson(): String {
        val context = BaseApplication.mContext
        // Data without a call falls back to the voice-call label.
        val callRecord = attachmentData.data?.call
        // For example, a payload of {"call":{"type":1}} gives the video-call label, while a type
        // of 0 or a null type gives the voice label.
        return context.getString(
            if (callRecord?.type == 1) {
                R.string.chat_video_call
            } else {
                R.string.chat_voice_call
            }
        )
    }

    override fun parseData(dataJson: String): ChatCallPhone {
        // Because every constructor parameter has a default, Kotlin emits a no-argument
        // constructor that Gson uses, so keys absent from the JSON stay null.
        return GsonUtils.fromJson(dataJson, ChatCallPhone::class.java)
    }

    data class ChatCallPhone(
        @SerializedName("call") var call: Call? = null,
        @SerializedName("reason") var reason: String? = null
    )

    /**
     * Each SerializedName key matches its property name, so a property can be renamed without
     * changing the JSON key it reads. Only type is read in this class.
     */
    data class Call(
        @SerializedName("anchorUserId") var anchorUserId: Int? = null,
        @SerializedName("callCost") var callCost: Int? = null,
        @SerializedName("callIncomeGold") var callIncomeGold: Int? = null,
        @SerializedName("createdAt") var createdAt: String? = null,
        @SerializedName("diamondIncome") var diamondIncome: String? = null,
        @SerializedName("duration") var duration: Long? = null,
        @SerializedName("endAt") var endAt: String? = null,
        @SerializedName("freeDuration") var freeDuration: Int? = null,
        @SerializedName("fromMatch") var fromMatch: Int? = null,
        @SerializedName("fromUserId") var fromUserId: Int? = null,
        @SerializedName("giftCost") var giftCost: Int? = null,
        @SerializedName("goldPrice") var goldPrice: Int? = null,
        @SerializedName("guildId") var guildId: Int? = null,
        @SerializedName("hangUpType") var hangUpType: Int? = null,
        @SerializedName("id") var id: Int? = null,
        @SerializedName("payUserId") var payUserId: Int? = null,
        @SerializedName("roomId") var roomId: String? = null,
        @SerializedName("status") var status: Int? = null,
        @SerializedName("toUserId") var toUserId: Int? = null,
        @SerializedName("type") var type: Int? = null
    )
}
