/*
 * Each request calls the API through subscribeRequest and adds the returned disposable to the base
 * view model's disposables, so pending calls share that set's lifetime. Results land in the
 * LiveData fields the screen observes. An exchange reloads the balance itself, while a transfer
 * leaves any reload to its onSuccess callback.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.ConfigValueMapBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import io.reactivex.rxkotlin.addTo as disposeBy
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.LantaRenUserResponse

/**
 * Crystal balance, the user a transfer goes to, the transfer, the crystal-to-coin exchange and the
 * withdraw limits of the config map.
 */
class LantaRenCrystalFragmentViewModel : BaseViewModel() {

    /**
     * Set to the response's data, so it becomes null when the response or its data is missing.
     */
    val crystalBalance = MutableLiveData<String?>()

    val userInfo = MutableLiveData<LantaRenUserResponse?>()

    val configValueMap = MutableLiveData<ConfigValueMapBean>()

    fun getCrystalBalance() {
        val disposable = RetrofitManager2.getApiService().getCrystalBalance()
            .subscribeRequest({ crystalBalance.value = it?.data })
        disposable.disposeBy(disposables)
    }

    fun getUserInfo(id: String?) {
        // A null or empty id returns before any request, leaving userInfo unchanged.
        if (id.isNullOrEmpty()) return
        val disposable = RetrofitManager2.getApiService().searchUser(id)
            .subscribeRequest({ userInfo.value = it?.data }, showLoading = true)
        disposable.disposeBy(disposables)
    }

    fun convertCrystal(crystalNum: String) {
        val disposable = RetrofitManager2.getApiService().exchangeCrystalToGold(crystalNum)
            .subscribeRequest({
                showToast(R.string.text_success)
                // The exchange changes the balance, so it is fetched again; crystalBalance updates
                // only when that second call answers.
                getCrystalBalance()
            }, showLoading = true)
        disposable.disposeBy(disposables)
    }

    /** Sends [crystalNum] crystals to [userId]; [onSuccess] runs once the server has taken them. */
    fun transfer(crystalNum: String, userId: String, onSuccess: Runnable) {
        val disposable = RetrofitManager2.getApiService().tradeCrystal(userId, crystalNum)
            .subscribeRequest({
                showToast(R.string.text_success)
                onSuccess.run()
            }, showLoading = true)
        disposable.disposeBy(disposables)
    }

    fun getConfigValueMap() {
        val disposable = RetrofitManager2.getApiService().getConfigValueMap()
            .subscribeRequest({ response -> response?.data?.let { configValueMap.value = it } })
        disposable.disposeBy(disposables)
    }
}
