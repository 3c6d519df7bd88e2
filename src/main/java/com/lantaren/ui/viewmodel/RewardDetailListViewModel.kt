package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.RewardDetailResponse
import io.reactivex.rxkotlin.addTo

class RewardDetailListViewModel : BaseViewModel() {
    val rewardList = MutableLiveData<List<RewardDetailResponse>?>()

    /**
     * Always sends the fixed tag "lantaRenSendGiftActivity". The second callback sets rewardList
     * to null, so observers must handle null.
     */
    fun requestRewardList(roomId: String) {
        RetrofitManager2.getApiService().getActivityRewardRecord(
            roomId,
            "lantaRenSendGiftActivity"
        ).subscribeRequest({
            rewardList.setValue(it?.data)
        }, { _, _ ->
            rewardList.setValue(null)
        }, showLoading = true).addTo(disposables)
    }
}
