/*
 * Fetches the user's wealth or charm level and publishes it into the matching LiveData. levelType
 * is compared with the LevelType enum names, so only "WEALTH" or "CHARM" update a value; any other
 * string still sends the request but updates nothing. A failed request sets the matching LiveData
 * to null, so observers see null both for missing data and for errors.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.LevelInfoResponse
import io.reactivex.rxkotlin.addTo

class LantaRenMyLevelViewModel : BaseViewModel() {
    enum class LevelType {
        WEALTH, CHARM
    }

    val wealthLevel =
        MutableLiveData<LevelInfoResponse?>()
    val charmLevel =
        MutableLiveData<LevelInfoResponse?>()
    /**
     * These getters return the same LiveData instances as the fields, not copies.
     */
    val wealthLevelInfo get() = wealthLevel
    val charmLevelInfo get() = charmLevel

    fun loadLevelInfo(levelType: String) = getLevelInfo(levelType)

    fun getLevelInfo(levelType: String) {
        RetrofitManager2.getApiService().getUserLevel(levelType)
            .subscribeRequest({
                // Both the response and its data may be null, and a null result is posted as is.
                val result = it?.data
                when (levelType) {
                    LevelType.WEALTH.name -> {
                        wealthLevel.value = result
                    }
                    LevelType.CHARM.name -> {
                        charmLevel.value = result
                    }
                }
            }, { _, _ ->
                when (levelType) {
                    LevelType.WEALTH.name -> {
                        wealthLevel.value = null
                    }
                    LevelType.CHARM.name -> {
                        charmLevel.value = null
                    }
                }
            }, requesCacheFalse = true).addTo(disposables)
    }
}
