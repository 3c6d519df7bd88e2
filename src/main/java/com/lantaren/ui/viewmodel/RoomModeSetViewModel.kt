/*
 * Loads mic mode groups into modeList with loading shown, adding the subscription to disposables.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.DisposableViewModel
import com.net.retrofit.bean.MicModeWithGroupBean
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

class RoomModeSetViewModel : DisposableViewModel() {

    val modeList = MutableLiveData<List<MicModeWithGroupBean>>()

    fun getRoomModeList() {

        RetrofitManager2.getApiService().getMicModeTypes()
            .subscribeRequest({
                // Missing data becomes an empty list, so this call never posts null.
                modeList.setValue(it?.data ?: listOf())
            }, showLoading = true)
            .addTo(disposables)
    }
}
