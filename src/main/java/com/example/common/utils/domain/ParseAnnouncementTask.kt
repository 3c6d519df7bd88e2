/*
 * Parses a broadcast JSON message into an announcement and fills in its localized title and
 * content for the device language. Any failure, whether bad JSON or missing data, is logged and
 * turned into null.
 */
package com.example.common.utils.domain

import com.example.common.utils.AppUtils as CommonUtils
import com.example.module_net.response.DomainAnnouncementBean
import com.google.gson.Gson
import app.device.DeviceInfo2
import kotlinx.coroutines.CoroutineScope
import app.model.NimBroadcastMessageBean
import java.util.Locale

// 解析公告任务 - 从JSON解析DomainAnnouncementBean
class ParseAnnouncementTask(private val json: String) : suspend (CoroutineScope) -> DomainAnnouncementBean? {

    // 从JSON解析DomainAnnouncementBean
    override suspend fun invoke(scope: CoroutineScope): DomainAnnouncementBean? {
        return try {
            val message: NimBroadcastMessageBean<DomainAnnouncementBean> =
                Gson().fromJson(json, AnnouncementTypeToken().type)
            // A blank or null device language falls back to the default locale: a tag such as
            // "zh-TW" becomes "zh_TW", and the primary code becomes "zh".
            val raw = DeviceInfo2.language
            val systemLang =
                raw?.takeIf { it.isNotBlank() } ?: Locale.getDefault().toLanguageTag().replace('-', '_')
            // 提取主语言代码，如 "zh" from "zh_TW"
            val timeLang = systemLang.substringBefore('_')
            // A null data field throws here, and the catch block turns that into a null result.
            message.data!!.localTitle =
                ChangeDomainUtil.getLocalizedValue(message.data.title, systemLang, timeLang)
            message.data.localContent =
                ChangeDomainUtil.getLocalizedValue(message.data.content, systemLang, timeLang)
            message.data
        } catch (e: Exception) {
            CommonUtils.logDebug("域名检测", "解析停服公告失败: ${e.message}")
            null
        }

    }



}
