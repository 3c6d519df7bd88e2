/*
 * Checks whether the user already has a guild application for agencyId, and sends a join request
 * using inviteCode. Outcomes go out through LiveData. Both calls return early when an id they need
 * is null, so callers must set agencyId (and inviteCode, for joining) first. Success on either
 * path sets applyStatus and applyStatusCode together, and each subscription is handed to
 * ApmUtils.addDisposable with disposables.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.camerautil.ApmUtils

/**
 * 公会签约仪式ViewModel
 */
class AgencySignCeremonyViewModel : BaseViewModel() {

    val applyStatusCode = MutableLiveData<Int>()  // 申请状态码: 1=成功, 否则 0
    val applyStatus = MutableLiveData<Boolean>()  // 申请状态
    val errorMessage = MutableLiveData<String>()  // 错误消息

    var inviteCode: String? = null
    var agencyId: String? = null

    /**
     * 检查申请状态
     */
    fun getApplyStatus() {
        // A null agencyId ends the call silently, and no LiveData is updated.
        val aid = agencyId ?: return
        val call = RetrofitManager2.getApiService().queryGuildApply(aid)
        call.subscribeRequest(
            onSuccess = {
                val applied = it?.data?.flag == "YES"
                applyStatus.setValue(applied)
                applyStatusCode.setValue(if (applied) 1 else 0)
            },
            showToast = true
        ).let {
            ApmUtils.addDisposable(it, disposables)
        }
    }

    /**
     * 加入公会
     */
    fun joinAgency() {
        val aid = agencyId ?: return
        val code = inviteCode ?: return

        val call = RetrofitManager2.getApiService().submitGuildApply(code, aid, "JOIN")
        call.subscribeRequest(
            onSuccess = {
                applyStatus.setValue(true)
                applyStatusCode.setValue(1)
            },
            onError = { statusCode, statusMessage ->
                when (statusCode) {
                    // Only these two status codes are forwarded to errorMessage; any other error
                    // code leaves errorMessage unchanged.
                    100065 -> errorMessage.setValue(statusMessage)
                    100066 -> errorMessage.setValue(statusMessage)
                    else -> {}
                }
            },
            showToast = true
        ).let {
            ApmUtils.addDisposable(it, disposables)
        }
    }
}
