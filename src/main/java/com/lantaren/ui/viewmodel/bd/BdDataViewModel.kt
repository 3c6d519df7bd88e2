/*
 * Fetches BD wallet, guild and diamond-exchange data from the API and publishes each result into
 * its own LiveData for screens to observe. Each subscription is added to disposables. On failure,
 * most handlers reset the matching LiveData to null, false or an empty list, and some show the
 * server message as a toast. exchangeDiamonds picks its item from diamondExchangePrices, so
 * loadDiamondExchangePrices must have filled that list first.
 */
package com.lantaren.ui.viewmodel.bd

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.BdInfoResponse
import com.net.retrofit.bean.GuildInfo
import com.net.retrofit.bean.WalletInfo
import com.net.retrofit.bean.WalletLogPage
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.LantaRenDiamond2CoinsResponse as DiamondExchangePrice

class BdDataViewModel : BaseViewModel() {
    val bdInfo = MutableLiveData<BdInfoResponse>()
    val searchedGuilds = MutableLiveData<List<GuildInfo>>()
    val guildsHistory = MutableLiveData<List<GuildInfo>>()
    /**
     * Holds null when the last load failed or returned no data.
     */
    val walletLogPage = MutableLiveData<WalletLogPage?>()
    val walletInfo = MutableLiveData<WalletInfo?>()
    /**
     * Set to true after a successful withdraw and to false after a failed one.
     */
    val withdrawState = MutableLiveData<Boolean>()
    val diamondExchangePrices = MutableLiveData<List<DiamondExchangePrice>?>()
    /**
     * Set by exchangeDiamonds and read by exchange to choose the id sent to the server.
     */
    val selectedExchange = MutableLiveData<DiamondExchangePrice>()
    val exchangeResult = MutableLiveData<Boolean>()

    fun loadWalletLogPage(queryDate: String, tableNo: String?) {
        RetrofitManager2.getApiService().getBdWalletLog(0, 100, queryDate, tableNo)
            .subscribeWithClickGuard({
                walletLogPage.setValue(it?.data)
            }, { code, message ->
                walletLogPage.setValue(null)
            }).addTo(disposables)
    }

    fun walletDiamondWithdraw(amount: String?) {
        RetrofitManager2.getApiService().withdrawBdDiamond(amount)
            .subscribeWithClickGuard({
                withdrawState.setValue(true)
            }, { code, message ->
                message.showToast()
                withdrawState.setValue(false)
            }).addTo(disposables)
    }

    fun loadGuildsHistory(guildName: String?) {
        // The failure handler is empty, so on error guildsHistory keeps its previous list.
        RetrofitManager2.getApiService().getMyGuildsHistoryByDate(guildName).subscribeRequest({
            guildsHistory.setValue(it?.data)
        }, { code, message ->
        }).addTo(disposables)
    }

    fun searchGuildsHistory(queryDate: String, queryText: String?) {
        RetrofitManager2.getApiService().getMyGuildsHistory(queryDate, queryText).subscribeRequest({
            // Both a null response and a failure produce an empty list, so observers of
            // searchedGuilds never receive null from this call.
            if (it != null) {
                searchedGuilds.setValue(it.data)
            } else {
                searchedGuilds.setValue(emptyList())
            }
        }, {code, message ->
            searchedGuilds.setValue(emptyList())
            message.showToast()
        }).addTo(disposables)
    }

    fun loadBdData() {
        // On failure bdInfo keeps its last value and no toast is shown.
        RetrofitManager2.getApiService().getBdInfo().subscribeWithClickGuard({
            bdInfo.setValue(it?.data)
        }, { code, message ->
        }).addTo(disposables)
    }

    fun loadWalletInfo() {
        RetrofitManager2.getApiService().getBdWalletInfo().subscribeWithClickGuard({
            walletInfo.setValue(it?.data)
        }, { code, message->
            walletInfo.setValue(null)
            // walletInfo is cleared before the toast, so observers stop showing stale wallet data.
            message.showToast()
        }).addTo(disposables)
    }

    fun loadDiamondExchangePrices() {
        RetrofitManager2.getApiService().getDiamondExchangePriceList().subscribeRequest({
            diamondExchangePrices.setValue(it?.data)
        }, { _, message ->
            message.showToast()
            diamondExchangePrices.setValue(null)
        }).addTo(disposables)
    }

    fun exchange() {
        // priceId takes precedence and id is used only when priceId is null. For example, an item
        // with priceId "7" and id "3" sends "7". With no selected item, null is sent.
        RetrofitManager2.getApiService().exchangeDiamond(selectedExchange.value?.priceId ?: selectedExchange.value?.id)
            .subscribeRequest({
                exchangeResult.setValue(true)
            }, { code, message ->
                exchangeResult.setValue(false)
            }, showLoading = true).addTo(disposables)
    }

    /** [walletDiamondWithdraw] under the name the BD withdraw screen calls. */
    fun withdrawDiamonds(amount: String?) = walletDiamondWithdraw(amount)

    /** Exchanges the price item with this id from the loaded list. */
    fun exchangeDiamonds(id: String?) {
        // If the list is not loaded or no item has this id, selectedExchange becomes null and
        // exchange sends null.
        selectedExchange.value = diamondExchangePrices.value?.firstOrNull { it.id == id }
        exchange()
    }
}
