/*
 * Loads paged official notifications, sends a crystal trade log request, and checks whether the
 * user is a crystal user. Results reach the UI through LiveData or toasts, and each subscription
 * is added to the inherited disposables.
 */
package com.selrevik.module_main.viewModel

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo as abaluour
import app.model.OfficialNotifyListResponse as OfficialMessageListResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest

class OfficialMessageViewModel  : BaseViewModel() {
    val officialMessage = MutableLiveData<OfficialMessageListResponse?>()
    val isCrystalUser = MutableLiveData<Boolean>()

    fun getOfficialMessage(page: Int) {
        RetrofitManager2.getApiService().getOfficialNotifyList(page)
            .subscribeRequest({
                // On failure this is set to null, so observers can tell a failed page load from an
                // earlier loaded page.
                officialMessage.value = it?.data
            }, { _, _ ->
                officialMessage.value = null
            }, showLoading = true).abaluour(disposables)
    }

    /**
     * Both parameters are passed through unchanged, and the only feedback is a toast; no LiveData
     * changes.
     */
    fun lantaRenCrystalLogTradeCrystal(logType:String,logContent: String) {
        RetrofitManager2.getApiService().tradeCrystal(logType, logContent)
            .subscribeRequest({
                // Both outcomes pass a message to showToast: the response message on success, or
                // the failure lambda's second value.
                showToast(it?.msg)
            }, { _, msg ->
                showToast(msg)
            }, showLoading = true).abaluour(disposables)
    }

    fun lantaRenCrystalUserIsCrystalUser() {
        RetrofitManager2.getApiService().isCrystalUser()
            .subscribeRequest({
                // The response body is never read: any success means true and any failure means
                // false.
                isCrystalUser.value = true
            }, { _, _ ->
                isCrystalUser.value = false
            }, showLoading = false).abaluour(disposables)
    }
}
