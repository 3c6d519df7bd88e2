/*
 * Fetches paged crystal sessions and the latest crystal message summary into nullable LiveData,
 * and sends a request to clear a session's unread state. Each subscription is added to the
 * inherited disposables.
 */
package com.selrevik.module_main.viewModel

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo as abaluour
import app.model.CrystalNotifyResponse
import app.model.LastCrystalMessageSummary
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest

class CrystalMessageViewModel : BaseViewModel() {
    val crystalMessage = MutableLiveData<CrystalNotifyResponse?>()
    val lastCrystalMessageSummary = MutableLiveData<LastCrystalMessageSummary?>()

    /**
     * Only clears the unread state for the session id; no LiveData is updated and the response is
     * ignored.
     */
    fun getCrystalMessageDetail(id: String){
        RetrofitManager2.getApiService().clearCrystalSessionUnread(id)
            .subscribeRequest().abaluour(disposables)
    }

    fun getCrystalMessage(page: Int) {
        RetrofitManager2.getApiService().getCrystalSessionList(page)
            .subscribeRequest({
                // The failure callback also writes null, so observers get null both on failure and
                // on a response without data.
                crystalMessage.value = it?.data
            }, { _, _ ->
                crystalMessage.value = null
            }, showLoading = true).abaluour(disposables)
    }

    /**
     * Only a success callback is given, so this method writes nothing on failure.
     */
    fun getLastCrystalMessageSummary() {
        RetrofitManager2.getApiService().getCrystalMessageSummary()
            .subscribeRequest({
                lastCrystalMessageSummary.value = it?.data
            }, showLoading = false).abaluour(disposables)
    }
}
