/*
 * Turns a raw attachment string into a custom attachment: the numeric type selects a
 * CustomMsgTypeEnum entry, whose attachmentClass is instantiated reflectively and handed the data
 * part to parse; a missing key, unknown type or any thrown exception yields null.
 */
package com.selrevik.module_main.ui.attachments.base

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.selrevik.module_main.constants.CustomMsgTypeEnum
import org.json.JSONObject

/**
 * 自定义消息解析器
 */
class CustomAttachParser : MsgAttachmentParser {

    private val typeMap by lazy {
        val map = HashMap<Int, CustomMsgTypeEnum>()
        val map1 = CustomMsgTypeEnum.entries.toTypedArray()
        for (cmte in map1) {
            map[cmte.value] = cmte
        }
        map
    }

    override fun parse(attach: String): MsgAttachment? {
        // 非 JSON 对象的附件不按自定义消息解析
        if (!attach.trimStart().startsWith("{")) return null
        try {
            val jsonObject = JSONObject(attach) // 自定义消息数据
            val type = jsonObject.getInt("type") // 自定义消息类型
            val data = jsonObject["data"] // 自定义消息数据
            // The attachment class needs a public no-arg constructor; an unknown type gives null
            // here and the method returns null.
            @Suppress("UNCHECKED_CAST")
            val target = typeMap[type]?.attachmentClass?.getConstructor()?.newInstance() as BaseCustomAttachment<Any?>?
            val attachment = target ?: return null
            // A nested object is re-serialised, e.g. {"type":2,"data":{"a":1}} passes {"a":1} to
            // parseData.
            val dataJson = data.toString()
            attachment.attachmentData.data = attachment.parseData(dataJson)
            return attachment
        } catch (e: Exception) {
            // 自定义消息解析失败
        }
        return null
    }
}
