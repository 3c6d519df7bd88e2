/*
 * Keeps a room's lucky bag list and counts each bag down once per second. initListener loads the
 * list, then startLuckyBagTimeDown runs an interval that drops expired bags, decrements the rest,
 * and restarts itself when the interval completes. Changes are published through bagCountFlow (the
 * whole list) and floatDataFlow (bag count plus the first bag's time and txId). The countingDown
 * flag allows only one interval at a time.
 */
package com.lantaren.services

import com.example.common.utils.RxCallBack
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseRoomPresenter
import com.lantaren.bean.LuckyBagTimeDownBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.reflect.subscribeRequest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import velrera.LuckyBagEvent as GiftMessage
import velrera.LuckyBagMessage
import velrera.UserBannerMessage
import app.model.LuckyBagListResponse

/**
 * 红包
 */
class LuckyBagService : BaseRoomPresenter() {

    /**
     * Both flows read this mutable list, and bagCountFlow emits this same instance.
     */
    val luckyBags: ArrayList<LuckyBagListResponse> = arrayListOf()

    /**
     * 消息，本地红包
     */
    val bagCountFlow = MutableSharedFlow<ArrayList<LuckyBagListResponse>>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val roomEventCallBack = RxCallBack<GiftMessage.Data>()

    val micEventCallBack = RxCallBack<UserBannerMessage.Data>()

    val exitEventCallBack = RxCallBack<LuckyBagMessage.Data>()

    var countingDown = false

    /**
     * 悬浮窗数据
     */
    val floatDataFlow =
        MutableSharedFlow<LuckyBagTimeDownBean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {
        // Without a room id no list is fetched, but the event subscriptions below still register.
        roomInfo?.roomId?.let { roomId ->
            subscribeRequest(RetrofitManager2.getApiService().getLuckBagList(roomId), { response ->
                luckyBags.clear()
                response?.data?.let { luckyBags.addAll(it) }
                startLuckyBagTimeDown()
                scope.launch { emitLuckyBagList() }
            })
        }

        service?.roomBannerCallBack?.subscribe(LuckyBagEventConsumer(this, 1))?.addTo(disposables)
        service?.agreeEventCallBack?.subscribe(LuckyBagEventConsumer(this, 0))?.addTo(disposables)
        service?.quitEventCallBack?.subscribe(LuckyBagEventConsumer(this, 2))?.addTo(disposables)
        service?.updateEventCallBack?.subscribe(LuckyBagEventConsumer(this, 3))?.addTo(disposables)
    }

    /**
     * 启动红包倒计时
     */
    fun startLuckyBagTimeDown() {
        // Calls made during a countdown do nothing; the running interval still covers new entries
        // because each tick reads luckyBags.
        if (countingDown) return
        // Bags with a null or non-positive time count as expired.
        if (luckyBags.removeAll { (it.endTimestamp ?: 0) <= 0 }) {
            //发送数据
            scope.launch { emitLuckyBagList() }
            val bean = luckyBags.firstOrNull()
            scope.launch {
                floatDataFlow.emit(
                    LuckyBagTimeDownBean(
                        luckyBags.size,
                        bean?.endTimestamp ?: 0L,
                        bean?.txId ?: ""
                    )
                )
            }
        }

        // An empty list returns with countingDown still false, so a later call can start a
        // countdown.
        val first = luckyBags.firstOrNull()?.endTimestamp ?: return
        countingDown = true
        val countDisposable =
            Observable.interval(1L, TimeUnit.SECONDS)
                .take(first.toLong())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Removal runs before the decrement, so a bag that reaches 0 stays listed
                    // until the next tick or restart.
                    if (luckyBags.removeAll { (it.endTimestamp ?: 0) <= 0 }) {
                        //发送数据
                        scope.launch { emitLuckyBagList() }
                    }
                    //所有项减一
                    luckyBags.onEach {
                        it.endTimestamp = (it.endTimestamp ?: 1L) - 1
                    }
                    val bean = luckyBags.firstOrNull()
                    scope.launch {
                        floatDataFlow.emit(
                            LuckyBagTimeDownBean(
                                luckyBags.size,
                                bean?.endTimestamp ?: 0L, bean?.txId ?: ""
                            )
                        )
                    }
                }, {}, {
                    // The flag must be cleared before recursing, or the guard would return at
                    // once.
                    countingDown = false
                    startLuckyBagTimeDown()
                })
        countDisposable.addTo(disposables)
    }

    suspend fun emitLuckyBagList() {
        bagCountFlow.emit(luckyBags)
    }


    override fun release() {

    }
}
