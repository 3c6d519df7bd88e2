/*
 * Handles the install-referrer connection result. On success it stores the referrer string,
 * reports device details together with the referrer to the activation endpoint, and records the
 * device as active once that call emits. The connection is ended on success, on an exception, and
 * when the service is unsupported or unavailable.
 */
package com.meltador.selrevik.utils

import app.camerautil.ApmUtils
import app.device.DeviceInfo2
import app.device.PreferenceStore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.blankj.utilcode.util.LogUtils
import com.net.retrofit.http.RetrofitManager2

class ReferrerStateListener(private val referrerClient: InstallReferrerClient) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                val response = referrerClient.installReferrer
                val referrer = response.installReferrer

                // A null referrer is stored as an empty string, while the API call below still
                // receives the raw value.
                PreferenceStore.put("install_referrer_v2", referrer ?: "")

                //上报安装来源
                val apiService = RetrofitManager2.getApiService()
                val observable = apiService.activateDevice(
                    android.os.Build.BOARD,
                    android.os.Build.MODEL,
                    System.getProperty("http.agent")?:"",  // User-Agent
                    DeviceInfo2.androidID ?: DeviceInfo2.deviceID!!,
                    referrer,
                )

                // The active flag is written only inside onNext, so it is set only if the
                // observable emits.
                ApmUtils.subscribeWithClickGuard(observable, onNext = {
                    PreferenceStore.put("device_is_active_v2", "activate")
                })


                // The connection is closed right after subscribing, because the referrer string
                // was already read above.
                referrerClient.endConnection()

            } catch (e: Exception) {
                // 异常处理
                LogUtils.d("getInstallReferrer ${e.message}")
                e.printStackTrace()
                referrerClient.endConnection()
            }
        } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED || responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE) {
            // 功能不支持或服务不可用
            referrerClient.endConnection()
        }
    }

    /**
     * Left empty, so a dropped connection is not retried here.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
