/*
 * Base for custom chat attachments: the subclass's type goes into the AttachmentData envelope at
 * construction, parseData fills its data on receipt, and toJson serialises the envelope.
 */
package com.selrevik.module_main.ui.attachments.base

import com.blankj.utilcode.util.GsonUtils
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.selrevik.module_main.constants.CustomMsgTypeEnum

/**
 * [说明]自定义会话消息 -- 自定义消息附属基类
 */
abstract class BaseCustomAttachment<T> : MsgAttachment {
    
    val attachmentData = AttachmentData<T>()

    /**
     * Runs during base construction, before subclass properties are set, so getMsgType must not
     * read them.
     */
    init {
        // type 在构造时即初始化
        attachmentData.type = getMsgType().value
    }

    /**
     * 发送：消息类型
     */
    abstract fun getMsgType(): CustomMsgTypeEnum
    
    /**
     * 发送：解析出消息数据
     */
    abstract fun getDataJson(): String

    /**
     * 接收：解析出解析消息data
     */
    abstract fun parseData(dataJson: String): T?

    /**
     * 将附件数据序列化为 JSON
     */
    override fun toJson(send: Boolean): String {
        return GsonUtils.toJson(attachmentData)
    }
}
