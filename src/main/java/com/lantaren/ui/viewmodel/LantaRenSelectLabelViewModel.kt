package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.model2.ApiResponse
import com.net.retrofit.bean.LantaRenCreateTag
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import io.reactivex.rxkotlin.plusAssign
import kotlin.reflect.subscribeRequest as launchRequest
/** The room labels of the label picker. */
class LantaRenSelectLabelViewModel : BaseViewModel() {
    val tags = MutableLiveData<List<LantaRenCreateTag>>()

    /** Loads every label (no search); a failed call leaves the list as it was. */
    fun getLantaRenTags() {
        disposables += launchRequest(
            RetrofitManager2.getApiService().getLantaRenTags(null),
            onSuccess = { response: ApiResponse<ArrayList<LantaRenCreateTag>>? ->
                tags.value = response?.data ?: emptyList()
            },
            showLoading = true
        )
    }
}
