/*
 * Holds a room ranking list and its countdown in LiveData, each filled by a RetrofitManager2
 * request whose subscription is added to disposables; getRichList also sets loading around its
 * call.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.RankCountDownResponse as RankCountDown
import app.model.RankListByRoomResponse
import io.reactivex.rxkotlin.addTo

class RankListByRoomViewModel : BaseViewModel() {

    val richList = MutableLiveData<RankListByRoomResponse?>()
    val rankCountDown = MutableLiveData<RankCountDown?>()
    val loading = MutableLiveData<Boolean>()

    fun getRankCountDown() {
        RetrofitManager2.getApiService().getCountdown("ALL", "ROOM")
            .subscribeRequest({
                // Stores the response data as is, possibly null, so rankCountDown observers must
                // allow null.
                rankCountDown.setValue(it?.data)
            })
            .addTo(disposables)
    }

    fun getRichList(time: Int) {
        // Only 1, 2 and 3 map to a period; any other value returns before loading or richList
        // change.
        val timeType = when (time) {
            1 -> "DAY"
            2 -> "WEEK"
            3 -> "MONTH"
            else -> return
        }
        loading.setValue(true)
        RetrofitManager2.getApiService().getOverallRankingListOfRoom(timeType).subscribeRequest({
            richList.setValue(it?.data)
        }, { _, _ ->
            richList.setValue(null)
        }, {
            loading.setValue(false)
        }).addTo(disposables)
    }

    /** Loads the list of the picked period: 1 day, 2 week, 3 month. */
    fun setRankType(time: Int) = getRichList(time)
}
