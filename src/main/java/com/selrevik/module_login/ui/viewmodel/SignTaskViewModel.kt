/*
 * Drives a daily check-in screen. It fetches the check-in detail, derives counts and per-day flags
 * from it, and sends sign-in or make-up check-in requests. The sign, make-up and claim actions
 * each end by updating signTaskLiveData and/or emitting a one-shot SignResult tagged "SIGN-IN",
 * "REPLENISH" or "CLAIM". A successful check-in also posts a KeyedValue on the default EventBus.
 * Fetching the detail sets loading to true, and the third subscribeRequest callback of either
 * request sets it back to false.
 */
package com.selrevik.module_login.ui.viewmodel

import android.util.Log
import signtask.SignResult
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.SingleLiveEvent
import com.example.common.event.KeyedValue
import com.net.retrofit.bean.SignTaskListBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxkotlin.addTo

class SignTaskViewModel : BaseViewModel() {

    val signTaskLiveData = MutableLiveData<SignTaskListBean>()
    val resultEvent = SingleLiveEvent<SignResult>()

    val loading = SingleLiveEvent<Boolean>()
    /**
     * A null data counts as success, because only an explicit false is rejected. When the cached
     * signSize is 6, the result uses the current gift icon without refetching. Otherwise the
     * detail is refetched, and the result is emitted before the new data is stored.
     */
    fun replenishOnClick(dayIndex: Int?) {
        apiDoSignTask(dayIndex) { isSuccess, data ->
            if (isSuccess && data != false) {
                showToast(R.string.text_sign_task_remddy_success)
                EventBus.getDefault().post(KeyedValue("app/sign/in", ""))
                val signSize = signTaskLiveData.value?.signSize ?: 0
                if (signSize == 6) {
                    resultEvent.setValue(SignResult("REPLENISH", true, giftIcon))
                } else {
                    apiGetSignTask {
                        resultEvent.setValue(SignResult("REPLENISH", false, it?.bigGiftConf?.icon ?: ""))
                        signTaskLiveData.value = it
                    }
                }
            } else {
                Log.i("replenishOnClick", "补签失败或权益未发放: isSuccess=$isSuccess, data=$data")
            }
        }
    }


    fun getSignTask() { apiGetSignTask { signTaskLiveData.value = it } }

    /**
     * The dayIndex is null for a plain sign-in and a day index for a make-up. On error it shows
     * the message and reports (false, null). It never sets loading to true itself.
     */
    fun apiDoSignTask(dayIndex : Int?, callback : (isSuccess : Boolean, data : Boolean?) -> Unit) {
        val d = RetrofitManager2.getApiService().doCheckin(dayIndex).subscribeRequest({
            callback(true, it?.data)
        },{ code, msg ->
            showToast(msg)
            callback(false, null)
        },{
            loading.setValue(false)
        })
        d.addTo(disposables)
    }

    /**
     * This is an empty string when there is no data or no entry with dayIndex -1.
     */
    val giftIcon: String
        get() = signTaskLiveData.value?.bigGiftConf?.icon ?: ""
    fun signOnClick() {
        apiDoSignTask(null) { isSuccess, data ->
            if (isSuccess && data != false) {
                showToast(R.string.text_sign_task_success)
                EventBus.getDefault().post(
                    KeyedValue(
                        "app/sign/in",
                        ""
                    )
                )
                val signSize = signTaskLiveData.value?.signSize ?: 0
                if (signSize == 6) {
                    resultEvent.setValue(SignResult("SIGN-IN", true, giftIcon))
                } else {
                    // Unlike the make-up path, this branch only refreshes the data and emits no
                    // SignResult.
                    getSignTask()
                }
            } else {
                Log.i("signOnClick", "签到失败或权益未发放: isSuccess=$isSuccess, data=$data")
            }
        }
    }

    /**
     * It resets and recounts signSize, remddySize and todayIsSign on Dispatchers.IO, mutating the
     * response object in place. It then calls onSuccess on Main. If the response has no data,
     * onSuccess is never called. For example, with currentDayIndex 3 and days 1 (checked), 2
     * (unchecked) and 3 (checked), the result is signSize 2, remddySize 1 (day 2 needs make-up)
     * and todayIsSign true.
     */
    fun apiGetSignTask(onSuccess: (SignTaskListBean?) -> Unit) {
        loading.setValue(true)
        val d = RetrofitManager2.getApiService().getCheckinDetail().subscribeRequest({
            viewModelScope.launch(Dispatchers.IO) {
                it?.data?.let { levelData ->
                    levelData.signSize = 0
                    levelData.remddySize = 0
                    levelData.todayIsSign = false
                    levelData.checkinDetail?.forEach { detail ->
                        if (detail?.dayIndex == -1) {
                            levelData.bigGiftConf = levelData.giftConfVOS?.firstOrNull { gift -> gift?.dayIndex == -1 }
                            return@forEach
                        }

                        if (detail?.hasCheckin == true) {
                            levelData.signSize = (levelData.signSize ?: 0) + 1
                        }

                        // A null dayIndex or currentDayIndex is compared as 0.
                        if (detail?.hasCheckin == false && ((detail.dayIndex ?: 0) < (levelData.currentDayIndex ?: 0))) {
                            levelData.remddySize = (levelData.remddySize ?: 0) + 1
                            detail.needRemddy = true
                        } else {
                            detail?.needRemddy = false
                        }

                        if (levelData.currentDayIndex == detail?.dayIndex && detail?.hasCheckin == true) {
                            levelData.todayIsSign = true
                        }

                        // If several gifts share a dayIndex, the last match wins.
                        levelData.giftConfVOS?.forEach { gift ->
                            if (detail?.dayIndex == gift?.dayIndex) {
                                detail?.giftConf = gift
                            }
                        }
                    }
                    withContext(Dispatchers.Main) { onSuccess(levelData) }
                }
            }
        },{ code, msg ->
            showToast(msg)
            // On error, callers receive null, so they emit an empty icon and set signTaskLiveData
            // to null.
            onSuccess(null)
        },{
            loading.setValue(false)
        })
        d.addTo(disposables)
    }

    fun claimOnClick() {
        apiGetSignTask {
            resultEvent.setValue(SignResult("CLAIM", false, it?.bigGiftConf?.icon ?: ""))
            signTaskLiveData.value = it
        }
    }
}
