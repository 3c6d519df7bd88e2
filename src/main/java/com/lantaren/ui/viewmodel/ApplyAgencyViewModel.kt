/*
 * Loads guild lists and single-guild details through pageGuild, queries an application flag, and
 * runs an application pre-check. applyQuery and getAgencyList report back through lambdas the
 * caller supplies, while getAgencyInfo and createApplyCheck only write LiveData. The pre-check
 * keeps its result and its error in two separate LiveData and clears the error when a check
 * succeeds. Every subscription is passed to ApmUtils.addDisposable along with disposables.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.net.retrofit.bean.ApplyAgencyListBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.CreateApplyCheckResponse
import app.model.GuildServiceResponse
import app.model.StatusResponse
import app.camerautil.ApmUtils

class ApplyAgencyViewModel : BaseViewModel() {

    val agencyList = MutableLiveData<List<ApplyAgencyListBean>?>()
    val agencyInfo = MutableLiveData<ApplyAgencyListBean?>()

    val applyQueryResult = MutableLiveData<GuildServiceResponse?>()
    val createApplyResult = MutableLiveData<StatusResponse?>()
    val applyCheckResult = MutableLiveData<CreateApplyCheckResponse?>()
    val applyCheckError = MutableLiveData<StatusResponse?>() // 专门用于applyCheck接口的错误状态

    /**
     * onFinish gets the flag string on success, which may itself be null, and gets null on any
     * error, so a null alone does not tell the two cases apart.
     */
    fun applyQuery(id: String, onFinish: (String?) -> Unit) {
        val call = RetrofitManager2.getApiService().queryGuildApply(id)
        call.subscribeRequest(
            onSuccess = { onFinish(it?.data?.flag) },
            onError = { _, _ -> onFinish(null) },
            showToast = true
        ).let {
            ApmUtils.addDisposable(it, disposables)
        }
    }

    /**
     * 获取公会列表
     * @param page 页码
     * @param onComplete 请求成功后的回调，参数 hasNext：是否还有下一页
     */
    fun getAgencyList(page: Int, onComplete: (Boolean?) -> Unit) {
        // A null id plus a page number lists guilds; getAgencyInfo calls the same endpoint with an
        // id and no page.
        val call = RetrofitManager2.getApiService().pageGuild(null, page)
        call.subscribeRequest(
            onSuccess = {
                val result = it?.data
                agencyList.setValue(result?.list)
                onComplete(result?.hasNext)
            },
            onError = { _, _ -> agencyList.setValue(null) },
            showToast = true
        ).let {
            ApmUtils.addDisposable(it, disposables)
        }
    }

    /**
     * 提交公会申请检查
     */
    fun createApplyCheck() {
        val call = RetrofitManager2.getApiService().checkGuildInfo(
            null, null, null, null, null,
            null, null, null, null, null
        )
        call.subscribeRequest(
            onSuccess = {
                applyCheckError.setValue(null) // 清除错误状态
                applyCheckResult.setValue(it?.data)
            },
            onError = { code, msg ->
                applyCheckError.setValue(StatusResponse(code, msg))
            },
            showToast = true
        ).let { ApmUtils.addDisposable(it, disposables) }
    }


    fun getAgencyInfo(agencyId: String) {
        val call = RetrofitManager2.getApiService().pageGuild(agencyId, null)
        call.subscribeRequest(
            onSuccess = {
                val result = it?.data
                val agencyInfo = result?.list?.firstOrNull()
                if (agencyInfo == null) {
                    // When no entry comes back, agencyInfo is cleared and the search-error string
                    // is passed to showToast.
                    this.agencyInfo.setValue(null)
                    getStringRes(R.string.lantaren_text_agency_search_error).showToast()
                } else {
                    this.agencyInfo.setValue(agencyInfo)
                }
            },
            onError = { _, _ -> this.agencyInfo.setValue(null) },
            showToast = true
        ).let {
            ApmUtils.addDisposable(it, disposables)
        }
    }
}
