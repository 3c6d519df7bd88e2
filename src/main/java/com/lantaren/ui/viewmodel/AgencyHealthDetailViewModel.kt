/*
 * Requests a guild's health detail and exposes the detail, a loading flag and an error message as
 * read-only LiveData over private mutable fields. It tracks progress in loading itself rather than
 * through showLoading.
 */
package com.lantaren.ui.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.common.utils.getStringRes
import com.net.retrofit.bean.HealthDetailResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.camerautil.ApmUtils

class AgencyHealthDetailViewModel:BaseViewModel() {
    private val _healthDetail = MutableLiveData<HealthDetailResponse?>()
    val healthDetail: LiveData<HealthDetailResponse?> get() = _healthDetail

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    /**
     * loading is set true before the request and false in both callbacks, so it stays true until
     * one of them runs.
     */
    fun getHealthDetail(guildId: String) {
        _loading.value = true

        // A blank error message is replaced with the localized load-failed text. On success the
        // detail may be set to null when the response has no data.
        ApmUtils.addTo(
            RetrofitManager2.getApiService().getHealthDetail(guildId).subscribeRequest(
                onSuccess = { resp ->
                    Log.d("AgencyHealthDetailViewModel", "Response: $resp")
                    _loading.value = false
                    val data = resp?.data
                    Log.d("AgencyHealthDetailViewModel", "Health Detail Data: $data")
                    _healthDetail.value = data
                },
                onError = { _, msg ->
                    _loading.value = false
                    _errorMessage.value = if (msg.isBlank()) com.emicaluclator.loancalculations.R.string.lantaren_health_detail_load_failed.getStringRes() else msg
                },
                showLoading = false
            ),
            disposables
        )
    }

    companion object

    /** Loads the health detail of the anchor with this user id; a null id is sent as "". */
    fun loadHealthDetail(userId: String?) = getHealthDetail(userId.orEmpty())
}
