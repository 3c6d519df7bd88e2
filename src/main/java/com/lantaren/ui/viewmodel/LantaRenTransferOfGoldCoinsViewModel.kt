/*
 * Looks up a user by id, keeps the answer in userInfo, then gives gold to that user on behalf of
 * the current user. getUserInfo must have stored a user before giveGold runs, because giveGold
 * reads the recipient's userId from userInfo.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.module_net.response.UserBean
import com.emicaluclator.loancalculations.R
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import io.reactivex.rxkotlin.addTo as disposeBy
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.LantaRenUserResponse

class LantaRenTransferOfGoldCoinsViewModel : BaseViewModel() {

    val userInfo = MutableLiveData<LantaRenUserResponse?>()

    fun getUserInfo(id: String?) {
        // A null or empty id makes no request and leaves userInfo unchanged.
        if (id.isNullOrEmpty()) return
        val disposable = RetrofitManager2.getApiService().searchUser(id)
            .subscribeRequest({ userInfo.value = it?.data }, showLoading = true)
        disposable.disposeBy(disposables)
    }

    fun giveGold(gold: String, onResult: (Boolean) -> Unit) {
        val disposable = RetrofitManager2.getApiService().giveAgentGold(
            gold,
            userInfo.value?.userId,
            UserBean.getUserBean()?.getId().toString()
        ).subscribeRequest({
            // Only code 200 counts as success. Any other code reports false and toasts the server
            // msg, or "on Fail" when msg is missing.
            if (it?.code == 200) {
                onResult.invoke(true)
                showToast(R.string.text_success)
            } else {
                onResult.invoke(false)
                showToast(it?.msg ?: "on Fail")
            }
        }, { _, _ -> onResult.invoke(false) }, showLoading = true)
        disposable.disposeBy(disposables)
    }
}
