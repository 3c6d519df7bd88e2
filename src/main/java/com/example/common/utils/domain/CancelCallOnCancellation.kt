/*
 * Acts as a coroutine cancellation handler that aborts the given HTTP call and logs it.
 */
package com.example.common.utils.domain

import com.example.common.utils.AppUtils as CommonUtils
import okhttp3.internal.connection.RealCall

/**
 * 取消回调Action，用于在协程取消时取消 HTTP 请求
 */
class CancelCallOnCancellation(private val call: RealCall) : (Throwable?) -> Unit {
    /** 协程取消时终止请求 */
    override fun invoke(cause: Throwable?) {
        call.cancel()
        // The cause is ignored, so cancellations with and without an exception are treated the
        // same.
        CommonUtils.logDebug("域名检测", "请求被取消")
    }
}
