/*
 * Callback for a popup-notice API response that returns with no effect when the response or its
 * data is null.
 */
package com.selrevik.module_login.present

import app.model2.ApiResponse
import com.net.retrofit.bean.ActivityPopupBean

private class GetPopupNoticeCallback : (ApiResponse<ActivityPopupBean>?) -> Unit {
    override fun invoke(p1: ApiResponse<ActivityPopupBean>?) {
        p1?.data ?: return
        throw NullPointerException()
    }
}
