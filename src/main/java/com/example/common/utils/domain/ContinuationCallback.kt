/*
 * Bridges an OkHttp asynchronous callback to a suspended coroutine: a failure resumes it with the
 * IOException, and a response resumes it with that Response.
 */
package com.example.common.utils.domain

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resumeWithException

/**
 * 请求回调类，用于将异步 HTTP 响应回调到协程
 */
class ContinuationCallback(private val continuation: CancellableContinuation<Response>) :
    Callback {
    /** 请求失败 */
    override fun onFailure(call: Call, e: IOException) {
        // The IOException is rethrown at the coroutine's suspension point.
        continuation.resumeWithException(e)
    }

    /** 收到响应 */
    override fun onResponse(call: Call, response: Response) {
        // The Response goes to the resumed coroutine, which then owns its body.
        continuation.resume(response) { }
    }
}
