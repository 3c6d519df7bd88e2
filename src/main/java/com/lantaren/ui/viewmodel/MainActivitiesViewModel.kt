/*
 * Fetches one page of activities and publishes the response's data, or null on error, to
 * mainActivitiesLiveData.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.MainActivitiesResponse

class MainActivitiesViewModel : BaseViewModel() {
    val mainActivitiesLiveData = MutableLiveData<MainActivitiesResponse?>()
    /**
     * Read when the request is built, so set it before calling getMainActivities. It starts at 0
     * and is not advanced here.
     */
    var page = 0

    fun getMainActivities() {
        RetrofitManager2
            .getApiService()
            .getActivityList(page)
            .subscribeRequest(
                onSuccess = { response ->
                    mainActivitiesLiveData.setValue(response?.data)
                },
                onError = { _, _ ->
                    mainActivitiesLiveData.setValue(null)
                },
            )
    }
}
