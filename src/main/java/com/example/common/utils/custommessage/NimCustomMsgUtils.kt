/*
 * Turns a custom-message attachment JSON string into a ChargeMessage subclass, chosen by its
 * "secondly" field through a key-to-enum map built from CustomMsgTypeEnum. Any failure yields
 * null.
 */
package com.example.common.utils.custommessage

import charge.ChargeMessage
import com.example.common.utils.PublishSubjectHolder
import com.example.common.utils.custommessage.type.CustomMsgTypeEnum
import com.google.gson.Gson
import org.json.JSONObject

object NimCustomMsgUtils {
    /**
     * This map is built once, on first use, from every enum entry. If two entries shared a key,
     * the later one would win.
     */
    val typeMap by lazy {
        val map: HashMap<String, CustomMsgTypeEnum> = HashMap()
        CustomMsgTypeEnum.values().forEach {
            map[it.key] = it
        }
        map
    }

    val cache: PublishSubjectHolder<ChargeMessage<*>> = PublishSubjectHolder()

    fun parseMessage(attachStr: String): ChargeMessage<*>? {
        try {
            val json = JSONObject(attachStr)
            // A missing "top" field throws here, so the whole parse returns null.
            json.getString("top")// 用不到
            // An unknown or absent "secondly" key leaves beanClass null and falls through to
            // return null.
            val beanClass = typeMap[json.getString("secondly")]?.beanClass
            if (beanClass != null) {
                // Gson maps the whole JSON object onto the bean. For example,
                // "secondly":"level_up" yields an ExtraUserMsgType.
                return Gson().fromJson(json.toString(), beanClass)
            }
        } catch (e: Exception) {
            // 解析失败时返回 null
        }
        return null
    }
}
