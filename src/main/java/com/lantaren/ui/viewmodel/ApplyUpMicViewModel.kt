/*
 * Handles a mic-queue request for channelId: applying, cancelling and polling the queue list, with
 * results pushed to LiveData. applyUpMic and cancelApplyUpMic stamp lastActionTime and set
 * applyUpMicState. loadUpMicList compares that state with the queue number it receives to decide
 * whether to show a rejection toast. Every request sends channelId, so it should be set before any
 * call.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.ApplyUpMicListResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest

class ApplyUpMicViewModel : BaseViewModel() {
    var channelId: String = ""

    val upMicListResult = MutableLiveData<ApplyUpMicListResponse?>()

    // 排麦人数
    val upMicMessage = MutableLiveData<String?>()

    //申请上麦返回结果
    val micApplyResult = MutableLiveData<Boolean>()
    val cancelApplyResult = MutableLiveData<Boolean?>()

    var applyInProgress = false
    /**
     * Null until the first apply, cancel or successful list load; true means this client last saw
     * itself in the queue.
     */
    var applyUpMicState: Boolean? = null
    var lastActionTime = 0L
    fun applyUpMic() {// 打个时间戳，自己操作后1秒内不提示被拒绝
        lastActionTime = System.currentTimeMillis()
        applyInProgress = false
        RetrofitManager2.getApiService().requestUpMic(channelId).subscribeRequest(
            onSuccess = {
                applyUpMicState = true
                micApplyResult.setValue(true)
                cancelApplyResult.setValue(true)
            },
            showToast = true
        )
    }

    // 主页面和对应申请上麦页面
    fun loadUpMicList(page: Int) {
        RetrofitManager2.getApiService().getUpMicRequestList(channelId, page).subscribeRequest(
            onSuccess = {
                upMicListResult.setValue(it?.data)
                val number = it?.data?.number
                if (number != null) {
                    upMicMessage.setValue(number)
                }

                val num = number?.toIntOrNull() ?: -1
                val position = num > 0
                // Only show toast if previous state was applied(true) and now position is 0,
                // and more than 1 second has passed since the last own action
                val isStale = (System.currentTimeMillis() - lastActionTime) > 1000
                if (applyUpMicState == true && !position && isStale && !applyInProgress) {
                    R.string.lantaren_mic_application_rejected.showToast()
                }

                applyUpMicState = position
                applyInProgress = false

                micApplyResult.setValue(position)
            },
            onError = { statusCode, statusMessage ->
                upMicListResult.setValue(null)
            },
            showToast = true
        )
    }

    fun cancelApplyUpMic() {
        lastActionTime = System.currentTimeMillis()
        applyUpMicState = false
        // Setting the state to false here keeps the next list load from treating the user's own
        // cancel as a rejection.
        applyInProgress = false

        RetrofitManager2.getApiService().cancelMicRequest(channelId).subscribeRequest(
            onSuccess = {
                micApplyResult.setValue(false)
                cancelApplyResult.setValue(true)
            },
            showToast = true
        )
    }
}
