/*
 * Drives the merchant search list and its related WhatsApp and withdraw checks. Each public method
 * starts one request and posts the result to its matching LiveData or SingleLiveEvent field.
 * Errors either post false or null, or show a toast and leave the field as it was. Searches run
 * through searchRequest, so only the latest page reaches merchantList. The other requests are not
 * cancelled by later ones.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.SingleLiveEvent
import com.net.retrofit.bean.NorriNoListBean
import com.net.retrofit.bean.list
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.AppHelpers
import app.model.QueryCrystalTraderResponse
import app.model.GuildMemberWithdrawResponse
import app.model.SalaryWithDrawConfigResponse
import calratro.GuildMemberWithdrawParams
import app.camerautil.ApmUtils

/**
 * Every request is added to disposables through ApmUtils.addTo.
 */
class NorriNoListViewModel : BaseViewModel() {
    /**
     * Holds only the records of the latest page, and is set to null after a failed search.
     */
    val merchantList: MutableLiveData<List<list>> = MutableLiveData()
    /**
     * Set to true on any successful response without reading its body, and to false on any error.
     */
    val hasSendWhatsappLog: MutableLiveData<Boolean> = MutableLiveData()
    val whatsappSent: MutableLiveData<Boolean> = MutableLiveData()
    val crystalTrader: MutableLiveData<QueryCrystalTraderResponse> = MutableLiveData()
    val salaryWithdrawConfig: MutableLiveData<SalaryWithDrawConfigResponse> = MutableLiveData()
    /**
     * A SingleLiveEvent, so each withdraw check result is delivered once rather than replayed to
     * an observer that subscribes again.
     */
    val guildMemberWithdraw: SingleLiveEvent<GuildMemberWithdrawResponse> = SingleLiveEvent()
    /** The check result under the name the merchant-transfer screen observes. */
    val guildMemberWithdrawCheck get() = guildMemberWithdraw
    /**
     * Holds the whole page response. It is set just before merchantList from the same response,
     * and a failed search leaves it unchanged.
     */
    val merchantListResponse: MutableLiveData<NorriNoListBean> = MutableLiveData()
    /** The page request still pending; a new search disposes it, so its page is never posted. */
    private var searchRequest: io.reactivex.disposables.Disposable? = null

    /**
     * The keyword is trimmed before sending, so leading or trailing spaces give the same results.
     * Disposing the previous search first keeps a slower, older page from overwriting the newer
     * one.
     */
    fun searchNorriNo(page: Int, pageSize: Int, searchKeyword: String) {
        searchRequest?.dispose()
        val request = AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().getCrystalUserPage(page, pageSize, searchKeyword.trim()),
            { merchantListResponse.setValue(it?.data); merchantList.setValue(it?.data?.records) },
            { _, msg -> merchantList.setValue(null); AppHelpers.showToast(msg) },
            null, false, null, 52
        )
        // The request is kept in two places. searchRequest lets the next search cancel it, and
        // disposables disposes it along with the view model's other requests.
        searchRequest = request
        ApmUtils.addTo(request, disposables)
    }

    /**
     * whatsappSent only reports whether the request succeeded; the response body is ignored.
     */
    fun sendWhatsapp(userId: Int, whatsapp: String) {
        ApmUtils.addTo(AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().sendCrystalUserWhatsapp(userId, whatsapp),
            { whatsappSent.setValue(true) },
            { _, _ -> whatsappSent.setValue(false) },
            null, false, null, 20
        ), disposables)
    }

    /**
     * On failure the message goes to AppHelpers.showToast and crystalTrader keeps its previous
     * value.
     */
    fun queryCrystalTrader(traderId: Long) {
        ApmUtils.addTo(AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().queryCrystalTrader(traderId),
            { crystalTrader.setValue(it?.data) },
            { _, msg -> AppHelpers.showToast(msg) },
            null, false, null, 52
        ), disposables)
    }

    fun checkHasSendWhatsappLog(userId: Int) {
        ApmUtils.addTo(AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().checkHasSendWhatsappLog(userId),
            { hasSendWhatsappLog.setValue(true) },
            { _, _ -> hasSendWhatsappLog.setValue(false) },
            null, false, null, 20
        ), disposables)
    }

    /**
     * On failure a toast is shown and salaryWithdrawConfig keeps its previous value.
     */
    fun getSalaryWithDrawConfig() {
        ApmUtils.addTo(AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().getSalaryWithdrawConfig(),
            { salaryWithdrawConfig.setValue(it?.data) },
            { _, msg -> AppHelpers.showToast(msg) },
            null, false, null, 52
        ), disposables)
    }

    /** [getSalaryWithDrawConfig] under the name the merchant-transfer screen calls. */
    fun fetchSalaryWithdrawConfig() = getSalaryWithDrawConfig()

    /**
     * Only a non-null data payload is posted, so a successful response without data notifies no
     * observer. Errors are shown as a toast.
     */
    fun checkGuildMemberWithdraw(params: GuildMemberWithdrawParams) {
        ApmUtils.addTo(AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().guildMemberWithdrawV2(params),
            { it?.data?.let { guildMemberWithdraw.setValue(it) } },
            { _, msg -> AppHelpers.showToast(msg) },
            null, false, null, 52
        ), disposables)
    }
}
