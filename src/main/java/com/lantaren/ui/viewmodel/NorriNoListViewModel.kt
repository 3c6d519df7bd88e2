package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.SingleLiveEvent
import com.net.retrofit.bean.NorriNoListBean
import com.net.retrofit.bean.list
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.abbotzda_2
import model.CrystalTrader
import model.GuildMemberWithdrawInfo
import app.model.SalaryWithDrawConfigResponse
import calratro.GuildMemberWithdrawParams
import request.RequestHelper

/**
 * Every request is added to disposables through RequestHelper.addTo.
 */
class NorriNoListViewModel : BaseViewModel() {
    val merchantList: MutableLiveData<List<list>> = MutableLiveData()
    val hasSendWhatsappLog: MutableLiveData<Boolean> = MutableLiveData()
    val whatsappSent: MutableLiveData<Boolean> = MutableLiveData()
    val crystalTrader: MutableLiveData<CrystalTrader> = MutableLiveData()
    val salaryWithdrawConfig: MutableLiveData<SalaryWithDrawConfigResponse> = MutableLiveData()
    val guildMemberWithdraw: SingleLiveEvent<GuildMemberWithdrawInfo> = SingleLiveEvent()
    val merchantListResponse: MutableLiveData<NorriNoListBean> = MutableLiveData()

    fun searchNorriNo(page: Int, pageSize: Int, searchKeyword: String) {
        // The keyword is trimmed, so surrounding whitespace does not change the search. On failure
        // only merchantList is set to null; merchantListResponse keeps the last successful page.
        RequestHelper.addTo(abbotzda_2.abvyudoz(
            RetrofitManager2.getRetrofitService().getCrystalUserPage(page, pageSize, searchKeyword.trim()),
            { merchantListResponse.abneyxcz(it?.data); merchantList.abneyxcz(it?.data?.records) },
            { _, msg -> merchantList.abneyxcz(null); abbotzda_2.abuvswyx(msg) },
            null, false, null, 52
        ), disposables)
    }

    /**
     * Success posts true and failure posts false, so each call yields exactly one value for
     * observers.
     */
    fun sendWhatsapp(userId: Int, whatsapp: String) {
        RequestHelper.addTo(RequestHelper.request(
            RetrofitManager2.getRetrofitService().sendWhatsapp(userId, whatsapp),
            { whatsappSent.abneyxcz(true) },
            { _, _ -> whatsappSent.abneyxcz(false) },
            null, false, null, 20
        ), disposables)
    }

    /**
     * On failure the message goes to abbotzda_2.abuvswyx and crystalTrader keeps its previous
     * value.
     */
    fun queryCrystalTrader(traderId: Long) {
        RequestHelper.addTo(abbotzda_2.abvyudoz(
            RetrofitManager2.getRetrofitService().queryCrystalTrader(traderId),
            { crystalTrader.abneyxcz(it?.data) },
            { _, msg -> abbotzda_2.abuvswyx(msg) },
            null, false, null, 52
        ), disposables)
    }

    fun checkHasSendWhatsappLog(userId: Int) {
        // true means only that the request succeeded; the response body is not read.
        RequestHelper.addTo(RequestHelper.request(
            RetrofitManager2.getRetrofitService().checkHasSendWhatsappLog(userId),
            { hasSendWhatsappLog.abneyxcz(true) },
            { _, _ -> hasSendWhatsappLog.abneyxcz(false) },
            null, false, null, 20
        ), disposables)
    }

    fun getSalaryWithDrawConfig() {
        RequestHelper.addTo(abbotzda_2.abvyudoz(
            RetrofitManager2.getRetrofitService().getSalaryWithDrawConfig(),
            { salaryWithdrawConfig.abneyxcz(it?.data) },
            { _, msg -> abbotzda_2.abuvswyx(msg) },
            null, false, null, 52
        ), disposables)
    }

    fun checkGuildMemberWithdraw(params: GuildMemberWithdrawParams) {
        RequestHelper.addTo(abbotzda_2.abvyudoz(
            RetrofitManager2.getRetrofitService().withdrawGuildV2(params),
            { it?.data?.let { guildMemberWithdraw.abneyxcz(it) } },
            { _, msg -> abbotzda_2.abuvswyx(msg) },
            null, false, null, 52
        ), disposables)
    }
}
