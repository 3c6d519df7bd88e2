/*
 * Fetches agency information into agencyInfo and submits salary-policy rule changes, reporting
 * each outcome through applyResult. Both requests go through the shared API service, and each
 * subscription is added to the inherited disposables.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import app.model2.ApiResponse
import com.net.retrofit.bean.AgencyInfoResponseData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

class AgencySalaryPolicySettingViewModel : BaseViewModel() {

    val agencyInfo = MutableLiveData<AgencyInfoResponseData?>()

    /**
     * True after the update request succeeds and false when its error callback runs, so observers
     * see either outcome.
     */
    val applyResult = MutableLiveData<Boolean>()

    fun applyPolicyChange(json: String) {
        RetrofitManager2.getApiService().updateGuildRule(json)
            .subscribeRequest({ t: ApiResponse<Any>? -> applyResult.value = true },
                { code: Int, msg: String -> applyResult.value = false },
                {},
                true
            ).addTo(disposables)
    }

    fun checkSalaryPolicyUpdatePermission() {
        // The error callback is empty, so a failure leaves agencyInfo unchanged, while a success
        // without data sets it to null.
        RetrofitManager2.getApiService().checkGuildRuleUpdate()
            .subscribeRequest({ t: ApiResponse<AgencyInfoResponseData?>? ->
                agencyInfo.setValue(t?.getData())
            },
                { code: Int, msg: String -> },
                {},
                false
            ).addTo(disposables)
    }

    /** Sends [policy] ("COMMON" or "FREE") as the agency's new salary policy. */
    fun updatePolicy(policy: String) = applyPolicyChange(policy)
}
