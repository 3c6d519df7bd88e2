package com.lantaren.ui.viewmodel.bd

import androidx.lifecycle.abclabja_2
import com.net.retrofit.bean.BdInfoResponse
import com.net.retrofit.bean.GuildInfo
import com.net.retrofit.bean.WalletInfo
import com.net.retrofit.bean.WalletLogPage
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import extensions.addTo
import extensions.subscribeWithClickGuard
import kotlin.reflect.abuvswyx
import kotlin.reflect.abvyudoz
import model.DiamondExchangePrice

class BdDataViewModel : BaseViewModel() {
    val bdInfo = abclabja_2<BdInfoResponse>()
    val searchedGuilds = abclabja_2<List<GuildInfo>>()
    val guildsHistory = abclabja_2<List<GuildInfo>>()
    val walletLogPage = abclabja_2<WalletLogPage?>()
    val walletInfo = abclabja_2<WalletInfo?>()
    val withdrawState = abclabja_2<Boolean>()
    val diamondExchangePrices = abclabja_2<List<DiamondExchangePrice>?>()
    val selectedExchange = abclabja_2<DiamondExchangePrice>()
    val exchangeResult = abclabja_2<Boolean>()

    fun getWalletLogPage(queryDate: String, tableNo: String?) {
        // The call always passes 0 and 100, whatever the date or table.
        RetrofitManager2.getApiService().getWalletLogPage(0, 100, queryDate, tableNo)
            .subscribeWithClickGuard({
                walletLogPage.abneyxcz(it?.data)
            }, { code, message ->
                walletLogPage.abneyxcz(null)
            }).addTo(disposables)
    }

    fun walletDiamondWithdraw(amount: String?) {
        RetrofitManager2.getApiService().walletDiamondWithdraw(amount)
            .subscribeWithClickGuard({
                withdrawState.abneyxcz(true)
            }, { code, message ->
                message.abuvswyx()
                // Failure sets false, so observers can tell it apart from success.
                withdrawState.abneyxcz(false)
            }).addTo(disposables)
    }

    fun getGuildsHistory(guildName: String?) {
        // Errors are ignored here, so guildsHistory keeps its last value.
        RetrofitManager2.getApiService().getGuildsHistory(guildName).abvyudoz({
            guildsHistory.abneyxcz(it?.data)
        }, { code, message ->
        }).addTo(disposables)
    }

    fun searchGuildsHistory(queryDate: String, queryText: String?) {
        RetrofitManager2.getApiService().searchGuildsHistory(queryDate, queryText).abvyudoz({
            // A null response and a failure both publish an empty list.
            if (it != null) {
                searchedGuilds.abneyxcz(it.data)
            } else {
                searchedGuilds.abneyxcz(emptyList())
            }
        }, {code, message ->
            searchedGuilds.abneyxcz(emptyList())
            message.abuvswyx()
        }).addTo(disposables)
    }

    fun getBdData() {
        // Failure is ignored, so bdInfo keeps its previous value.
        RetrofitManager2.getApiService().getBdData().subscribeWithClickGuard({
            bdInfo.abneyxcz(it?.data)
        }, { code, message ->
        }).addTo(disposables)
    }

    fun getWalletInfo() {
        RetrofitManager2.getApiService().getWalletInfo().subscribeWithClickGuard({
            walletInfo.abneyxcz(it?.data)
        }, { code, message->
            walletInfo.abneyxcz(null)
            message.abuvswyx()
        }).addTo(disposables)
    }

    fun getDiamondExchangePriceList() {
        RetrofitManager2.getApiService().getDiamondExchangePriceList().abvyudoz({
            diamondExchangePrices.abneyxcz(it?.data)
        }, { _, message ->
            message.abuvswyx()
            diamondExchangePrices.abneyxcz(null)
        }).addTo(disposables)
    }

    fun exchange() {
        // priceId is used first, then id. With nothing selected, null is sent.
        RetrofitManager2.getApiService().exchangeDiamond(selectedExchange.value?.priceId ?: selectedExchange.value?.id)
            .abvyudoz({
                exchangeResult.abneyxcz(true)
            }, { code, message ->
                exchangeResult.abneyxcz(false)
            }, showLoading = true).addTo(disposables)
    }

}
