package com.example.common.utils.domain

import com.example.module_net.response.DomainAnnouncementBean
import com.google.gson.reflect.TypeToken
import app.model.NimBroadcastMessageBean

/**
 * 公告解析用的 Gson TypeToken，封装 NimBroadcastMessageBean 的泛型类型
 */
class AnnouncementTypeToken : TypeToken<NimBroadcastMessageBean<DomainAnnouncementBean>>()
