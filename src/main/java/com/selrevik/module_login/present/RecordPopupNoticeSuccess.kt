/*
 * Success callback for recording an activity popup. It logs under MainPresent's heartbeat tag only
 * when the response and its data are both non-null.
 */
package com.selrevik.module_login.present

import app.model2.ApiResponse
import com.blankj.utilcode.util.LogUtils
import com.selrevik.module_login.present.MainPresent.Companion.TAG_HEARTBEAT

/**
 * 记录弹窗成功回调
 */
private class RecordPopupNoticeSuccess : (ApiResponse<Boolean>?) -> Unit {
    override fun invoke(p1: ApiResponse<Boolean>?) {
        // A false Boolean still counts as data here, so only a null response or null data skips
        // the log.
        p1?.data ?: return
        LogUtils.d(TAG_HEARTBEAT, "Activity popup recorded successfully, activityId: 0")
    }
}
