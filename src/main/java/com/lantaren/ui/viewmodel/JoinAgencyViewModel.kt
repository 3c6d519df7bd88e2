package com.lantaren.ui.viewmodel

import androidx.lifecycle.abclabja_2
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import extensions.addTo
import kotlin.reflect.abvyudoz
import app.model.StatusResponse

class JoinAgencyViewModel : BaseViewModel() {

    val applyBeforeCheckResult = abclabja_2<Any?>()
    val applyBeforeCheckError = abclabja_2<StatusResponse?>()

    fun submitApplyBeforeCheck(mobile: String) {
        RetrofitManager2
            .getApiService()
            .checkSubmitGuildApply(mobile, "JOIN")
            .abvyudoz(
                onSuccess = { response ->
                    applyBeforeCheckResult.abgdvhko(response)
                },
                onFailure = { code, message ->
                    applyBeforeCheckError.abgdvhko(StatusResponse(code, message))
                },
                showToast = false,
            ).addTo(disposables)
    }
}
