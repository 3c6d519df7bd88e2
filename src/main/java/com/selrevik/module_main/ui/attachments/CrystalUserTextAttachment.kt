/*
 * Defines a user text message attachment whose JSON holds sender details, a receiver id, text
 * content and a timestamp, and Gson parses it into Data.
 */
package com.selrevik.module_main.ui.attachments

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName
import com.selrevik.module_main.constants.CustomMsgTypeEnum
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment
import java.io.Serializable

/**
 * Desc: 用户文字消息
 */
class CrystalUserTextAttachment : BaseCustomAttachment<CrystalUserTextAttachment.Data>() {

    /**
     * Always returns CRYSTAL_USER_MSG, whatever the content.
     */
    public override fun getMsgType(): CustomMsgTypeEnum {
        return CustomMsgTypeEnum.CRYSTAL_USER_MSG
    }

    /**
     * Returns only content, falling back to an empty string when data or content is null.
     */
    override fun getDataJson(): String {
        return attachmentData.data?.content ?: ""
    }

    override fun parseData(dataJson: String): Data {
        return GsonUtils.fromJson(dataJson, Data::class.java)
    }

    /**
     * Only content is public. The timestamp is a nullable Long, so a missing key yields null
     * rather than 0.
     */
    data class Data(
            @SerializedName("senderId") private val senderId: String?,
            @SerializedName("senderCuteId") private val senderCuteId: String?, // 可爱号
            @SerializedName("senderAvatar") private val senderAvatar: String?,
            @SerializedName("senderNickname") private val senderNickname: String?,
            @SerializedName("receiverId") private val receiverId: String?,
            @SerializedName("content") val content: String?, //文字类
            @SerializedName("timestamp") private val timestamp: Long?

    )  : Serializable
}
