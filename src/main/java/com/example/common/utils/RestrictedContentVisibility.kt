/*
 * Holds one app-wide Boolean in LiveData, null until a refresh finishes, and reads null or true as
 * true and only false as false. refresh() asks the server config and publishes the result only if
 * no later refresh has started.
 */
package com.example.common.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.AppHelpers

object RestrictedContentVisibility {

    private val restricted = MutableLiveData<Boolean?>(null)

    /**
     * Each refresh captures the next number: with refresh A holding 1 and B holding 2, A finishing
     * after B finds 1 != 2 and writes nothing.
     */
    private var refreshGeneration = 0L

    val currentValue: Boolean?
        get() = restricted.value


    val isRestricted: Boolean
        get() = currentValue != false

    val changes: LiveData<Boolean> =
        restricted.map { it != false }

    // 失败或 isRestricted 不为 1 时保持开启；只采用最近一次请求的结果
    fun refresh() {
        val generation = ++refreshGeneration
        // Local to this call, so overlapping refreshes never share a result.
        var visible = true
        AppHelpers.subscribeRequest(
            RetrofitManager2
                .getApiService()
                .getRestrictedConfig(),
            { response ->
                val value = response?.data?.isRestricted
                // For example, isRestricted true gives false, while false or a missing field gives
                // true.
                visible = value == null || value != true
            },
            { code, _ ->
                AppUtils.logDebug("ContentRestriction", "请求失败，code=$code")
            },
            {
                if (generation == refreshGeneration) {
                    // LiveData.setValue must run on the main thread, so this final callback has to
                    // be delivered there.
                    restricted.setValue(visible)
                }
            }
        )
    }
}
