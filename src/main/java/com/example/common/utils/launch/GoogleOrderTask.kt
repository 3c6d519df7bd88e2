/*
 * Reports a Google Play purchase to the server when launched. It reads product ids from the
 * purchase JSON, then sends the encrypted token and the first product id, and runs again on error.
 */
package com.example.common.utils.launch

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import com.example.common.utils.encryptParams
import com.net.retrofit.http.RetrofitManager2
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import org.json.JSONObject

/**
 * 上报 Google 订单参数
 */
class GoogleOrderTask(private val purchase: Purchase) : LaunchTask() {
    private val maxRetries = 3
    /**
     * Counts failures on this instance and is never reset, so launching the same instance again
     * after three failures gives no retries.
     */
    private var retryCount = 0

    override fun onLaunch(activity: FragmentActivity) {
        val originalJson = JSONObject(purchase.originalJson)
        var productIdList = mutableListOf<String>()
        // A productIds array is used when that key exists; the single productId field is read only
        // when the array key is absent.
        if (originalJson.has("productIds")) {
            val array = originalJson.optJSONArray("productIds")
            if (null != array) {
                for (i: Int in 0 until array.length()) {
                    productIdList.add(array.optString(i))
                }
            }
        } else if (originalJson.has("productId")) {
            productIdList.add(originalJson.optString("productId"))
        }
        // With no product id there is nothing to report, so no request is sent.
        if (productIdList.isEmpty()) return
        // The token key is tried first, with purchaseToken as its fallback.
        RetrofitManager2.getApiService().consumeGooglePlayIAP(
            originalJson.optString("token", originalJson.optString("purchaseToken")).encryptParams(),
            productIdList.firstOrNull() ?: "",
            "token,productId"
        ).subscribeWithClickGuard(onError = { _, _ ->
            // 失败后重试，总尝试次数不超过 maxRetries
            if (++retryCount < maxRetries) {
                onLaunch(activity = activity)
            }
        })
    }
}
