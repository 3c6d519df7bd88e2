/*
 * Loads the current settlement brief into currentBrief and submits salary overdraw requests,
 * reporting each outcome through a callback rather than LiveData.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.CurrentBriefResponse

class AgencyOverdrawViewModel: BaseViewModel() {
    /**
     * Set only on success; a null reply or data posts null.
     */
    val currentBrief = MutableLiveData<CurrentBriefResponse>()
    fun getCurrentBrief() {
        ApmUtils.addTo(RetrofitManager2.getApiService().getCurrentSettlementBrief().subscribeRequest(
                onSuccess = {
                    currentBrief.setValue(it?.data as CurrentBriefResponse?)
                }
        ), disposables)
    }

    /**
     * Sends the id from UserBean.getUserBean(), null if that returns null, with amount and reason;
     * onResult gets true from the success callback and false from the error callback.
     */
    fun overdrawSalary(amount: String, reason: String, onResult: ((result: Boolean) -> Unit)) {
        ApmUtils.addTo(
                RetrofitManager2.getApiService().overdrawSalary(UserBean.getUserBean()?.getId(), amount, reason).subscribeRequest(
                onSuccess = { onResult.invoke(true) },
                onError = { _, _ -> onResult.invoke(false) },
                showLoading = true
        ), disposables)
    }

    /**
     * The overdraw dialog asks for no reason, so the reason goes out empty.
     */
    fun applyOverdraw(amount: String, onResult: ((result: Boolean) -> Unit)) = overdrawSalary(amount, "", onResult)
}
