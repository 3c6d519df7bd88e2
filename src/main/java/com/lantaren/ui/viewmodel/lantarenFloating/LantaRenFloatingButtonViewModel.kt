/*
 * Serves two network lists and live room state to observers through LiveData. getVoiceBannerInfo
 * and getGameList each send one RetrofitManager2 request, and a successful result replaces the
 * matching LiveData; the subscription is kept in disposables. When a room session binds, onBind
 * takes LuckyBagService from it, collects its float data into roomInfoLiveData and sends its room
 * events to a CallbackDispatcher. onUnbind stops only those two, so the network subscriptions stay
 * in disposables.
 */
package com.lantaren.ui.viewmodel.lantarenFloating

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lantaren.binding.BoundServiceBase
import com.blankj.utilcode.util.GsonUtils
import com.example.module_net.response.GameResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.bean.LuckyBagTimeDownBean
import com.lantaren.services.LuckyBagService
import com.lantaren.services.LantaRenService
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import app.model2.GamePost
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import io.reactivex.disposables.Disposable
import app.model.BannerInfoResponse as Banner
import io.reactivex.rxkotlin.addTo
import kotlin.reflect.subscribeRequest as subscribeResult
import kotlin.reflect.subscribeRequest

class LantaRenFloatingButtonViewModel : BoundServiceBase() {
    val gameResponse = MutableLiveData<GameResponse?>()
    val bannerList = MutableLiveData<List<Banner>>()
    val roomInfoLiveData = MutableLiveData<LuckyBagTimeDownBean>()
    val refreshSignal = MutableLiveData<Unit?>()
    /**
     * Kept so onUnbind can cancel just this collector without cancelling viewModelScope as a
     * whole.
     */
    private var floatDataJob: Job? = null
    /**
     * Holds the same Disposable that addTo registers in disposables, so onUnbind can release this
     * one subscription alone.
     */
    private var roomEventDisposable: Disposable? = null

    // 获取横幅列表
    fun getVoiceBannerInfo() {
        RetrofitManager2.getApiService()
            .getBannerList(5)
            .subscribeRequest(
                onSuccess = { response ->
                    bannerList.value = response?.data?.toMutableList()
                }
            )
            .addTo(disposables)
    }

    fun getGameList() {
        val list = ArrayList<String>().apply {
            add("sila")
            add("baiyou")
            add("mlg")
            add("joyplay")
            add("dopa")
            add("hotgame")
            add("fugames")
            add("zeeone")
        }
        // The eight identifiers are sent to the server as one JSON array string inside GamePost.
        val gson = GsonUtils.toJson(
            list,
        )
        RetrofitManager2.getApiService()
            .getGamList(GamePost(gson))
            .subscribeResult(
                onSuccess = { response ->
                    gameResponse.value = response?.data
                }
            )
            .addTo(disposables)

    }


    /**
     * Each call starts a new collector and a new subscription; onUnbind stops them.
     */
    override fun onBind(binder: LantaRenService.RoomSession) {
        val luckyBagService = binder.getService(LuckyBagService::class.java)
        // Runs until unbind or until viewModelScope is cancelled. Every emission replaces
        // roomInfoLiveData and is set on the main thread.
        floatDataJob = viewModelScope.launch {
            luckyBagService.floatDataFlow.collect {
                roomInfoLiveData.value = it
            }
        }

        roomEventDisposable = luckyBagService.roomEventCallBack
            .subscribe(CallbackDispatcher(this, 3))
            .addTo(disposables)
    }

    override fun onUnbind() {
        floatDataJob?.cancel()
        floatDataJob = null
        // CompositeDisposable.remove also disposes the subscription, which stops room events from
        // reaching the dispatcher.
        roomEventDisposable?.let { disposables.remove(it) }
        roomEventDisposable = null

    }
}
