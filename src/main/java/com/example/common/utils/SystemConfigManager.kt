/*
 * Keeps the app's system config in memory, seeded from PreferenceStore under
 * "SystemConfigResponse". refreshConfig fetches it through AppHelpers.subscribeRequest, and
 * fetchSystemConfig fetches it inline and returns a decrypted gift string. Both store a new config
 * before setting systemConfig, so the next start reads it.
 */
package com.example.common.utils

import app.model.SystemConfigResponse
import app.device.PreferenceStore
import com.example.module_net.response.WelcomeSplashBean
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.AppHelpers

object SystemConfigManager {
    @JvmField var systemConfig : SystemConfigResponse? = PreferenceStore.get(
        SystemConfigResponse::class.java,
        "SystemConfigResponse"
    )

    var welcomeSplash: WelcomeSplashBean? = null

    /**
     * Lets only one refreshConfig request run at a time, since resolveUrl may call it repeatedly
     * while no prefix is known.
     */
    private var refreshing = false

    fun refreshConfig() {
        if (refreshing) return
        refreshing = true
        AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService()
                .getAppStartInfo(),
            { response ->
                if (response != null) {
                    val old = systemConfig
                    response.data?.let {
                        PreferenceStore.put(it, "SystemConfigResponse")
                        systemConfig = it
                    }
                }
            },
            null,
            {
                // Clearing the flag lets a later call start a new request.
                refreshing = false
            },
            true
        )
    }

    fun fetchSystemConfig(): String? {
        val response = RetrofitManager2.getApiService().getStartInfo().execute()
        val code =  response.body()?.code
        val data = response.body()?.data
        // Data is stored only on code 200, yet the gift string below is read from data either way.
        if (response.isSuccessful && code != null && code == 200) {
            data?.let {
                PreferenceStore.put(it, "SystemConfigResponse")
                systemConfig = it
            }
        }
        return data?.giftInfoStr?.let { AppUtils.decryptAes(it) }
    }

    enum class SystemBadgeType(val code: String) {
        ROOT("1"),
        ME("1.1"),
        KNAPSACK("1.1.1"),
        AVATAR_FRAME("1.1.1.1"),
        RIDE("1.1.1.2"),
        SLOT_EFFECT("1.1.1.3"),
        BUBBLE("1.1.1.4"),
        CUTE_ID_CARD("1.1.1.5"),
        MIC_WAVE("1.1.1.6"),
        ROOM_CARD("1.1.1.7"),
        OFFICIAL_MESSAGE("1.2.4"),
        INTERACTION_MESSAGE("1.2.1"),
        NOTICE_MESSAGE("1.2.3"),
        HOME_DECORATION("1.1.1.8"),
        VIP("1.1.1.9")
    }
}
