/*
 * Failure callback for recording an activity popup. It ignores the error code and message and logs
 * a fixed warning under MainPresent's heartbeat tag.
 */
package com.selrevik.module_login.present

import com.blankj.utilcode.util.LogUtils
import com.selrevik.module_login.present.MainPresent.Companion.TAG_HEARTBEAT

/**
 * 记录弹窗失败回调
 */
private class RecordPopupNoticeFailure : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        LogUtils.w(TAG_HEARTBEAT, "Failed to record activity popup, activityId: 0")
    }
}
