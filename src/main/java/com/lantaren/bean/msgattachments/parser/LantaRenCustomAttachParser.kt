/*
 * Turns a raw attach string into an AttachmentList of typed attachments. A JSON object is kept
 * only if its "top" value is in topTypes and its "secondly" value maps, through MSG_TYPE_MAP, to
 * an enum entry whose attachmentClass Gson then deserializes into.
 */
package com.lantaren.bean.msgattachments.parser

import velrera.AttachmentList
import velrera.BaseAttachment
import com.google.gson.Gson
import com.lantaren.constants.LantaRenMsgTypeEnum
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

/**
 * 自定义消息的 attachment 解析器
 */
object LantaRenCustomAttachParser {

    /**
     * 可解析的 top 类型的白名单
     */
    val topTypes = listOf(
        "voice_room",
        "activity",
    )

    /**
     * 消息类型的字符串到枚举的映射
     */
    val MSG_TYPE_MAP by lazy {
        // Built once on first use; if two enum entries share a typeValue, the later one in
        // values() order wins.
        HashMap<String, LantaRenMsgTypeEnum>().apply {
            LantaRenMsgTypeEnum.values().forEach {
                this@apply[it.typeValue] = it
            }
        }
    }


    /**
     * attachment 字符串 解析成 AttachmentList 的实体类
     */
    fun parseAttachments(attachString: String): AttachmentList? {
        val text = attachString
            // 字符串开头去空格
            .dropWhile { it.isWhitespace() }

        // Quick pre-check: "hello" yields null, while "{bad" passes here and later yields an empty
        // list.
        if (!(text.contains("[") || text.contains("{"))) {
            return null
        }

        val list = AttachmentList()
            .apply {
                try {
                    // A leading '[' selects array parsing; a single object (which may hold arrays)
                    // becomes a one-element list.
                    val jsonArr = if (text.startsWith("[")) JSONArray(text) else
                        JSONArray().put(JSONObject(text))

                    repeat(jsonArr.length()) { i: Int ->
                        var attachment: BaseAttachment<*>? = null
                        // A failure here (non-object entry, missing "top" or "secondly", Gson
                        // error) skips only this element.
                        try {
                            val json = jsonArr.getJSONObject(i)

                            val type = json.getString("top")
                            if (!topTypes.contains(type)) {
                                // Unknown top types are dropped silently; return@repeat moves on
                                // to the next index.
                                return@repeat
                            }

                            val clazz: Class<*>? = MSG_TYPE_MAP[json.getString("secondly")]
                                ?.attachmentClass

                            // An unmapped "secondly" leaves clazz null, so nothing is added for
                            // this element.
                            attachment =
                                clazz?.let { Gson().fromJson(json.toString(), clazz) as BaseAttachment<*>? }
                        } catch (e: Exception) {
                            // attachment 无法解析时跳过该条，不影响其余内容
                            e.printStackTrace()
                        }
                        attachment?.let {
                            this@apply.attachments.add(it)
                        }
                    }

                } catch (e: Exception) {
                    // Only the outer JSON construction can fail here, so callers get an empty
                    // list, not null.
                    e.printStackTrace()
                }
            }
        return list
    }
}
