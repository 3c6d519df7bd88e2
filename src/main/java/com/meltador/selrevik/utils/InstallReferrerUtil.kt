package com.meltador.selrevik.utils

import app.device.PreferenceStore
import com.android.installreferrer.api.InstallReferrerClient
import com.example.common.basemvp.base.BaseApplication

/**
 * Fetches the Play install referrer once per install; ReferrerStateListener stores it and reports
 * it with the device activation.
 */
object InstallReferrerUtil {
    @JvmStatic
    fun fetchIfNeeded() {
        if (PreferenceStore.getString("install_referrer_v2", null) != null) return
        val client = InstallReferrerClient.newBuilder(BaseApplication.mContext).build()
        client.startConnection(ReferrerStateListener(client))
    }
}
