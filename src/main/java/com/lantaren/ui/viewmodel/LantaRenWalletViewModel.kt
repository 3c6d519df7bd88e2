/*
 * Fetches the user's wallet and crystal-user status into LiveData, and sends a VIP item submission
 * whose result nothing observes. Every request is added to disposables.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.UserWalletResponse
import io.reactivex.rxkotlin.addTo

class LantaRenWalletViewModel : BaseViewModel() {

    /** 用戶錢包資料 */
    val wallet = MutableLiveData<UserWalletResponse?>()
    /**
     * Set from the outcome alone: any successful response means true and any error means false,
     * whatever the response contains.
     */
    val isCrystalUser = MutableLiveData<Boolean>()

    val walletFlag = MutableLiveData<Boolean>()

    /**
     * Only disposal is tracked; there are no success or error callbacks.
     */
    fun submitWalletAction(roomNo: String?, objectNo: String?, vipLevalValue: String?) {
        RetrofitManager2.getApiService().submitVipItem(
            roomNo, objectNo, vipLevalValue
        ).subscribeRequest().addTo(disposables)
    }

    // ── getWallet ─────────────────────────────────────────────────────
    fun getWallet() {
        // On error wallet keeps its previous value.
        RetrofitManager2.getApiService().userWallet
            .subscribeRequest(
                onSuccess = { r -> wallet.value = r?.data }
            ).addTo(disposables)
    }

    // ── checkCrystalUser ──────────────────────────────────────────────
    fun checkCrystalUser() {
        RetrofitManager2.getApiService().isCrystalUser()
            .subscribeRequest(
                onSuccess = {
                    // 請求成功 → 是水晶使用者
                    isCrystalUser.value = true
                },
                onError   = { _, _ ->
                    isCrystalUser.value = false
                },
                showLoading = false
            ).addTo(disposables)
    }
}
