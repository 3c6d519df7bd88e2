/*
 * Checks a mobile number before a join application is submitted and splits the outcome over two
 * live data fields. Success posts the raw response; failure posts a StatusResponse built from the
 * error code and message. Toasts are off, so feedback comes through the error field.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import io.reactivex.rxkotlin.addTo
import kotlin.reflect.subscribeRequest
import app.model.StatusResponse

class JoinAgencyViewModel : BaseViewModel() {

    val applyBeforeCheckResult = MutableLiveData<Any?>()
    val applyBeforeCheckError = MutableLiveData<StatusResponse?>()

    fun submitApplyBeforeCheck(mobile: String) {
        RetrofitManager2
            .getApiService()
            .checkSubmitApply(mobile, "JOIN")
            .subscribeRequest(
                onSuccess = { response ->
                    applyBeforeCheckResult.postValue(response)
                },
                onError = { code, message ->
                    applyBeforeCheckError.postValue(StatusResponse(code, message))
                },
                showToast = false,
            ).addTo(disposables)
    }
}
