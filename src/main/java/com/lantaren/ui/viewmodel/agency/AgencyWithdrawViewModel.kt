/*
 * Exposes the agency withdraw and transfer flows as LiveData fields that screens observe, with one
 * method per backend call. Each method builds a request from RetrofitManager2.getApiService() and
 * hands it to subscribeRequest with success and error callbacks. It then adds the returned
 * disposable to the inherited disposables container. Calls that change money or settings, and the
 * pre-checks, raise loading first and lower it in both callbacks. Plain fetches leave loading
 * alone. Pre-check calls also publish failures as StatusResponse values, so a screen can run a
 * check, inspect the result or error, then call the matching transfer or withdraw method.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.AgencyMemberWithdrawRecordResponse
import com.net.retrofit.bean.AgencyTransferBeforeCheckResponse
import com.net.retrofit.bean.AgencyWalletDiamondResponse
import com.net.retrofit.bean.AgencyWithdrawBeforeCheckResponse
import com.net.retrofit.bean.AgencyWithdrawPriceListResponse
import com.net.retrofit.bean.AgencyWithdrawWayListResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.StatusResponse
import io.reactivex.rxkotlin.addTo

/**
 * Every result field keeps only the latest value posted to it, and LiveData hands that value to
 * any observer that subscribes later, so a screen that reattaches sees the previous result again.
 */
class AgencyWithdrawViewModel : BaseViewModel() {
    val withdrawWayList = MutableLiveData<List<AgencyWithdrawWayListResponse>>()
    /**
     * This and the other Any-typed result fields get the response's data as it comes, which can be
     * null because each success callback reads it?.data.
     */
    val saveWithdrawResult = MutableLiveData<Any>()
    val selectedWithdrawWay = MutableLiveData<AgencyWithdrawWayListResponse>()
    val withdrawPriceList = MutableLiveData<List<AgencyWithdrawPriceListResponse>>()
    val personalDiamondTransferResult = MutableLiveData<Any>()
    val personalDiamondWithdrawResult = MutableLiveData<Any>()
    val guildWalletTransferResult = MutableLiveData<Any>()
    val guildWalletWithdrawResult = MutableLiveData<Any>()
    val memberWithdrawRecord = MutableLiveData<AgencyMemberWithdrawRecordResponse>()
    val withdrawBeforeCheckResult = MutableLiveData<AgencyWithdrawBeforeCheckResponse>()
    /**
     * Only withdrawBeforeCheck's error callback fills this, with the code and message it receives.
     * Success goes to withdrawBeforeCheckResult instead, so a screen has to observe both.
     */
    val withdrawBeforeCheckError = MutableLiveData<StatusResponse>()
    /**
     * Shares its name with the transferBeforeCheck method; Kotlin tells them apart by call syntax,
     * and that method is what fills this field.
     */
    val transferBeforeCheck = MutableLiveData<AgencyTransferBeforeCheckResponse>()
    val transferBeforeCheckError = MutableLiveData<StatusResponse>()
    val guildWalletDiamond = MutableLiveData<AgencyWalletDiamondResponse>()
    val guildWithdrawBeforeCheck = MutableLiveData<AgencyWithdrawBeforeCheckResponse>()
    val guildWithdrawBeforeCheckError = MutableLiveData<StatusResponse>()
    val guildTransferBeforeCheck = MutableLiveData<AgencyTransferBeforeCheckResponse>()
    val guildTransferBeforeCheckError = MutableLiveData<StatusResponse>()
    /** The transfer screen observes the pre-check results and the guild error under these names. */
    val transferBeforeCheckResult get() = transferBeforeCheck
    val guildTransferBeforeCheckResult get() = guildTransferBeforeCheck
    val guildTransferError get() = guildTransferBeforeCheckError
    /**
     * True while a mutating or pre-check request is in flight. setValue is only accepted on the
     * main thread, so the callbacks that reset this must run there.
     */
    val loading = MutableLiveData<Boolean>()


    /**
     * Fetches the selected withdraw way into the property of the same name. There is no loading
     * flag or error handler here, so nothing in this class writes the field when the call fails.
     */
    fun selectedWithdrawWay() {
        subscribeRequest(
            request = RetrofitManager2.getApiService().getSelectedWithdrawWay(),
            onSuccess = {
                selectedWithdrawWay.setValue(it?.data)
            },
            showToast = true
        ).addTo(disposables)
    }

    /**
     * On failure only loading is reset and saveWithdrawResult keeps its earlier value, so
     * observers get nothing new. submitWithdraw at the end of the class forwards here.
     */
    fun saveWithdrawWay(id: String?, accountInfo: String) {
        loading.setValue(true)
        subscribeRequest(
            request = RetrofitManager2.getApiService().saveWithdrawWayConfig(id, accountInfo),
            onSuccess = {
                saveWithdrawResult.setValue(it?.data)
                loading.setValue(false)
            },
            onError = { _, _ ->
                loading.setValue(false)
            },
            showToast = true
        ).addTo(disposables)
    }

    /**
     * Takes the same three arguments as withdrawBeforeCheck, so a screen can pass one set of
     * values to both calls.
     */
    fun personalDiamondWithdraw(id: String?, data: String?, quantity: String?) {
        loading.setValue(true)
        subscribeRequest(
            request = RetrofitManager2.getApiService().withdrawDiamond(id, data, quantity),
            onSuccess = {
                personalDiamondWithdrawResult.setValue(it?.data)
                loading.setValue(false)
            },
            onError = { _, _ ->
                loading.setValue(false)
            },
            showToast = true
        ).addTo(disposables)
    }

    /**
     * Guild-wallet counterpart of personalDiamondTransfer. receiverId and quantity go to the API
     * as strings, with no parsing or range check in this class.
     */
    fun guildWalletTransfer(receiverId: String, quantity: String) {
        loading.setValue(true)
        subscribeRequest(
            request = RetrofitManager2.getApiService().transferGuildWallet(receiverId, quantity),
            onSuccess = {
                guildWalletTransferResult.setValue(it?.data)
                loading.setValue(false)
            },
            onError = { _, _ ->
                loading.setValue(false)
            },
            showToast = true
        ).addTo(disposables)
    }

    /**
     * Unlike the withdraw pre-checks, showToast is false here, so the screen learns of failures
     * only through transferBeforeCheckError and must show them itself.
     */
    fun transferBeforeCheck(receiverId: String, quantity: String) {
        loading.setValue(true)
        subscribeRequest(
            request = RetrofitManager2.getApiService().checkDiamondTransfer(receiverId, quantity),
            onSuccess = {
                transferBeforeCheck.setValue(it?.data)
                loading.setValue(false)
            },
            onError = { code, msg ->
                transferBeforeCheckError.setValue(StatusResponse(code, msg))
                loading.setValue(false)
            },
            showToast = false
        ).addTo(disposables)
    }

    /**
     * Errors land in withdrawBeforeCheckError, and showToast is true, so subscribeRequest is also
     * asked to show a toast.
     */
    fun withdrawBeforeCheck(id: String?, data: String?, quantity: String?) {
        loading.setValue(true)
        subscribeRequest(
            request = RetrofitManager2.getApiService().checkDiamondWithdraw(id, data, quantity),
            onSuccess = {
                withdrawBeforeCheckResult.setValue(it?.data)
                loading.setValue(false)
            },
            onError = { code, msg ->
                withdrawBeforeCheckError.setValue(StatusResponse(code, msg))
                loading.setValue(false)
            },
            showToast = true
        ).addTo(disposables)
    }

    /**
     * Guild counterpart of transferBeforeCheck, also with showToast false. The guildTransferError
     * and guildTransferBeforeCheckResult getters return these same LiveData instances.
     */
    fun guildTransferBeforeCheck(receiverId: String, quantity: String) {
        loading.setValue(true)
        subscribeRequest(
            request = RetrofitManager2.getApiService().checkGuildWalletTransfer(receiverId, quantity),
            onSuccess = {
                guildTransferBeforeCheck.setValue(it?.data)
                loading.setValue(false)
            },
            onError = { code, msg ->
                guildTransferBeforeCheckError.setValue(StatusResponse(code, msg))
                loading.setValue(false)
            },
            showToast = false
        ).addTo(disposables)
    }

    /**
     * Has no error LiveData. On failure only loading is reset, so the only signal is the toast
     * requested by showToast true.
     */
    fun personalDiamondTransfer(receiverId: String, quantity: String) {
        loading.setValue(true)
        subscribeRequest(
            request = RetrofitManager2.getApiService().transferDiamond(receiverId, quantity),
            onSuccess = {
                personalDiamondTransferResult.setValue(it?.data)
                loading.setValue(false)
            },
            onError = { _, _ ->
                loading.setValue(false)
            },
            showToast = true
        ).addTo(disposables)
    }

    /**
     * Each call adds a new subscription to disposables. With repeated calls, whichever succeeds
     * last sets memberWithdrawRecord.
     */
    fun getAgencyMemberWithdrawRecord() {
        subscribeRequest(
            request = RetrofitManager2.getApiService().getGuildMemberWithdrawRecord(),
            onSuccess = {
                memberWithdrawRecord.setValue(it?.data)
            },
            showToast = true
        ).addTo(disposables)
    }

    /**
     * loadWithdrawWays forwards here. The list is posted as null when the response carries no
     * data.
     */
    fun getWithdrawWay() {
        subscribeRequest(
            request = RetrofitManager2.getApiService().getWithdrawWay(),
            onSuccess = {
                withdrawWayList.setValue(it?.data)
            },
            showToast = true
        ).addTo(disposables)
    }

    /**
     * Takes an id and quantity, while guildWithdrawBeforeCheck takes an id and data, so the two
     * guild withdraw calls do not share an argument list.
     */
    fun guildWalletWithdraw(id: String?, quantity: String?) {
        loading.setValue(true)
        subscribeRequest(
            request = RetrofitManager2.getApiService().withdrawGuildWallet(id, quantity),
            onSuccess = {
                guildWalletWithdrawResult.setValue(it?.data)
                loading.setValue(false)
            },
            onError = { _, _ ->
                loading.setValue(false)
            },
            showToast = true
        ).addTo(disposables)
    }

    /**
     * Fetches the guild wallet balance into guildWalletDiamond without touching loading.
     */
    fun getGuildWalletDiamond() {
        subscribeRequest(
            request = RetrofitManager2.getApiService().getGuildWalletDiamond(),
            onSuccess = {
                guildWalletDiamond.setValue(it?.data)
            },
            showToast = true
        ).addTo(disposables)
    }

    /**
     * Replaces any price list posted before with the new response data.
     */
    fun getWithdrawPriceList() {
        subscribeRequest(
            request = RetrofitManager2.getApiService().getWithdrawPriceList(),
            onSuccess = {
                withdrawPriceList.setValue(it?.data)
            },
            showToast = true
        ).addTo(disposables)
    }

    /**
     * Uses the same response type as the personal withdraw pre-check but posts to the guild
     * fields, so personal and guild observers never receive each other's results.
     */
    fun guildWithdrawBeforeCheck(id: String?, data: String?) {
        loading.setValue(true)
        subscribeRequest(
            request = RetrofitManager2.getApiService().checkGuildWalletWithdraw(id, data),
            onSuccess = {
                guildWithdrawBeforeCheck.setValue(it?.data)
                loading.setValue(false)
            },
            onError = { code, msg ->
                guildWithdrawBeforeCheckError.setValue(StatusResponse(code, msg))
                loading.setValue(false)
            },
            showToast = true
        ).addTo(disposables)
    }

    /** [saveWithdrawWay] under the name the withdraw method screen calls. */
    fun submitWithdraw(methodId: String?, accountInfo: String) = saveWithdrawWay(methodId, accountInfo)

    /** [getWithdrawWay] under the name the withdraw method screen calls. */
    fun loadWithdrawWays() = getWithdrawWay()
}
