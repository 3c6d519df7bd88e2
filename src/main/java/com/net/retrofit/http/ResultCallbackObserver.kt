/*
 * Adapts BaseObserver to plain lambdas. Success, failure and finish each forward to an optional
 * callback, and finishing also makes the weakly held view clickable again if it still exists.
 */
package com.net.retrofit.http

import app.model2.ApiResponse

import android.view.View

import java.lang.ref.WeakReference
import java.util.concurrent.TimeoutException

import kotlin.jvm.internal.Ref

class ResultCallbackObserver(showToast: Boolean,
                             val successCallback: ((res: Any?) -> Unit)?,
                             val failureCallback: ((code: Int?, msg: String) -> Unit)?,
                             val viewRef: Ref.ObjectRef<WeakReference<View>>,
                             val finishCallback: (() -> Unit)?,
                             val timeoutSeconds: Long?
)  : BaseObserver<ApiResponse<Any?>>(showToast) {

    override fun onSuccess(response: ApiResponse<Any?>) {
        successCallback?.invoke(response)
    }

    override fun onFailure(code: Int, msg: String) {
        failureCallback?.invoke(code, msg)
    }

    override fun onFinish() {
        viewRef?.element?.get()?.apply {
            isClickable = true
        }
        finishCallback?.invoke()
    }

    /**
     * When timeoutSeconds is set, a TimeoutException reports code -1 with a message such as
     * timeout:10s for 10 and returns early, skipping the base handling and its toasts. All other
     * errors, or a null timeoutSeconds, go to BaseObserver.
     */
    override fun onError(e: Throwable) {
        timeoutSeconds?.let {
            if(e is TimeoutException)  {
                //超时，回调失败
                failureCallback?.invoke(-1, "timeout:${it}s")
                onFinish()
                return
            }
        }

        super.onError(e)
    }
}
