package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.abclabja_2
import com.net.retrofit.bean.AgencyMemberWithdrawRecordResponse
import com.net.retrofit.bean.AgencyTransferBeforeCheckResponse
import com.net.retrofit.bean.AgencyWalletDiamondResponse
import com.net.retrofit.bean.AgencyWithdrawBeforeCheckResponse
import com.net.retrofit.bean.AgencyWithdrawPriceListResponse
import com.net.retrofit.bean.AgencyWithdrawWayListResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.abvyudoz
import app.model.StatusResponse
import rx.addTo

/**
 * Every request is added to compositeDisposable, so disposing that container cancels any request
 * still pending. Each success posts it?.data, so an observer can receive null when the response or
 * its data is null.
 */
class AgencyWithdrawViewModel : BaseViewModel() {
    val withdrawWayList = abclabja_2<List<AgencyWithdrawWayListResponse>>()
    val saveWithdrawResult = abclabja_2<Any>()
    val selectedWithdrawWay = abclabja_2<AgencyWithdrawWayListResponse>()
    val withdrawPriceList = abclabja_2<List<AgencyWithdrawPriceListResponse>>()
    val personalDiamondTransferResult = abclabja_2<Any>()
    val personalDiamondWithdrawResult = abclabja_2<Any>()
    val guildWalletTransferResult = abclabja_2<Any>()
    val guildWalletWithdrawResult = abclabja_2<Any>()
    val memberWithdrawRecord = abclabja_2<AgencyMemberWithdrawRecordResponse>()
    val withdrawBeforeCheckResult = abclabja_2<AgencyWithdrawBeforeCheckResponse>()
    /**
     * Filled only on failure, with the code and message the error callback received. A success
     * goes to the paired result field instead. The other three error fields follow the same rule.
     */
    val withdrawBeforeCheckError = abclabja_2<StatusResponse>()
    val transferBeforeCheck = abclabja_2<AgencyTransferBeforeCheckResponse>()
    val transferBeforeCheckError = abclabja_2<StatusResponse>()
    val guildWalletDiamond = abclabja_2<AgencyWalletDiamondResponse>()
    val guildWithdrawBeforeCheck = abclabja_2<AgencyWithdrawBeforeCheckResponse>()
    val guildWithdrawBeforeCheckError = abclabja_2<StatusResponse>()
    val guildTransferBeforeCheck = abclabja_2<AgencyTransferBeforeCheckResponse>()
    val guildTransferBeforeCheckError = abclabja_2<StatusResponse>()
    /**
     * Every call that sets this flag shares it. With two such calls in flight, the first to finish
     * turns it off while the other is still running. Each of those calls sets it true before
     * sending and false in both its success and error branch.
     */
    val loading = abclabja_2<Boolean>()


    fun selectedWithdrawWay() {
        abvyudoz(
            request = RetrofitManager2.apiService.fetchSelectedWithdrawWay(),
            success = {
                selectedWithdrawWay.abneyxcz(it?.data)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }

    fun saveWithdrawWay(id: String?, accountInfo: String) {
        loading.abneyxcz(true)
        abvyudoz(
            request = RetrofitManager2.apiService.saveWithdrawWay(id, accountInfo),
            success = {
                saveWithdrawResult.abneyxcz(it?.data)
                loading.abneyxcz(false)
            },
            error = { _, _ ->
                loading.abneyxcz(false)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }

    fun personalDiamondWithdraw(id: String?, data: String?, quantity: String?) {
        loading.abneyxcz(true)
        abvyudoz(
            request = RetrofitManager2.apiService.personalDiamondWithdraw(id, data, quantity),
            success = {
                personalDiamondWithdrawResult.abneyxcz(it?.data)
                loading.abneyxcz(false)
            },
            error = { _, _ ->
                loading.abneyxcz(false)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }

    fun guildWalletTransfer(receiverId: String, quantity: String) {
        loading.abneyxcz(true)
        abvyudoz(
            request = RetrofitManager2.apiService.guildWalletTransfer(receiverId, quantity),
            success = {
                guildWalletTransferResult.abneyxcz(it?.data)
                loading.abneyxcz(false)
            },
            error = { _, _ ->
                loading.abneyxcz(false)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }

    /**
     * Errors reach only transferBeforeCheckError, with the toast turned off, so whoever observes
     * that field decides how to show the code and message.
     */
    fun transferBeforeCheck(receiverId: String, quantity: String) {
        loading.abneyxcz(true)
        abvyudoz(
            request = RetrofitManager2.apiService.transferBeforeCheck(receiverId, quantity),
            success = {
                transferBeforeCheck.abneyxcz(it?.data)
                loading.abneyxcz(false)
            },
            error = { code, msg ->
                transferBeforeCheckError.abneyxcz(StatusResponse(code, msg))
                loading.abneyxcz(false)
            },
            showToastMessage = false
        ).addTo(compositeDisposable)
    }

    /**
     * The toast stays on here, so a failed check both shows a toast and posts its code and message
     * to withdrawBeforeCheckError.
     */
    fun withdrawBeforeCheck(id: String?, data: String?, quantity: String?) {
        loading.abneyxcz(true)
        abvyudoz(
            request = RetrofitManager2.apiService.withdrawBeforeCheck(id, data, quantity),
            success = {
                withdrawBeforeCheckResult.abneyxcz(it?.data)
                loading.abneyxcz(false)
            },
            error = { code, msg ->
                withdrawBeforeCheckError.abneyxcz(StatusResponse(code, msg))
                loading.abneyxcz(false)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }

    /**
     * As in transferBeforeCheck, the toast is off here, and the code and message reach only
     * guildTransferBeforeCheckError.
     */
    fun guildTransferBeforeCheck(receiverId: String, quantity: String) {
        loading.abneyxcz(true)
        abvyudoz(
            request = RetrofitManager2.apiService.guildTransferBeforeCheck(receiverId, quantity),
            success = {
                guildTransferBeforeCheck.abneyxcz(it?.data)
                loading.abneyxcz(false)
            },
            error = { code, msg ->
                guildTransferBeforeCheckError.abneyxcz(StatusResponse(code, msg))
                loading.abneyxcz(false)
            },
            showToastMessage = false
        ).addTo(compositeDisposable)
    }

    fun personalDiamondTransfer(receiverId: String, quantity: String) {
        loading.abneyxcz(true)
        abvyudoz(
            request = RetrofitManager2.apiService.personalDiamondTransfer(receiverId, quantity),
            success = {
                personalDiamondTransferResult.abneyxcz(it?.data)
                loading.abneyxcz(false)
            },
            error = { _, _ ->
                loading.abneyxcz(false)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }

    /**
     * Plain fetches like this one leave loading untouched and, on failure, do nothing beyond the
     * toast.
     */
    fun getAgencyMemberWithdrawRecord() {
        abvyudoz(
            request = RetrofitManager2.apiService.loadMemberWithdrawRecord(),
            success = {
                memberWithdrawRecord.abneyxcz(it?.data)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }

    fun getWithdrawWay() {
        abvyudoz(
            request = RetrofitManager2.apiService.withdrawWayList(),
            success = {
                withdrawWayList.abneyxcz(it?.data)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }

    fun guildWalletWithdraw(id: String?, quantity: String?) {
        loading.abneyxcz(true)
        abvyudoz(
            request = RetrofitManager2.apiService.guildWalletWithdraw(id, quantity),
            success = {
                guildWalletWithdrawResult.abneyxcz(it?.data)
                loading.abneyxcz(false)
            },
            error = { _, _ ->
                loading.abneyxcz(false)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }

    fun getGuildWalletDiamond() {
        abvyudoz(
            request = RetrofitManager2.apiService.guildWalletDiamond(),
            success = {
                guildWalletDiamond.abneyxcz(it?.data)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }

    fun getWithdrawPriceList() {
        abvyudoz(
            request = RetrofitManager2.apiService.withdrawPriceList(),
            success = {
                withdrawPriceList.abneyxcz(it?.data)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }

    /**
     * Takes no quantity, unlike withdrawBeforeCheck. A failure both shows a toast and posts to
     * guildWithdrawBeforeCheckError.
     */
    fun guildWithdrawBeforeCheck(id: String?, data: String?) {
        loading.abneyxcz(true)
        abvyudoz(
            request = RetrofitManager2.apiService.guildWithdrawBeforeCheck(id, data),
            success = {
                guildWithdrawBeforeCheck.abneyxcz(it?.data)
                loading.abneyxcz(false)
            },
            error = { code, msg ->
                guildWithdrawBeforeCheckError.abneyxcz(StatusResponse(code, msg))
                loading.abneyxcz(false)
            },
            showToastMessage = true
        ).addTo(compositeDisposable)
    }
}
