/*
 * Presenter for the main screen that sends API calls through RetrofitManager2 and reports results
 * to MainView. The startup checks run as a chain: checkAppUpdate leads to checkAttendance only
 * when the app is current, and checkAttendance falls back to userSignEndTime when the attendance
 * popup is not shown. A periodic heartbeat is driven by an interval timer and guarded by two
 * flags. A running flag gates every send, and an in-progress flag stops requests from overlapping.
 * Request subscriptions go into compositeDisposable, but the timer's disposable is held on its own
 * and released by stopHeartbeat, which detachView calls.
 */
package com.selrevik.module_login.present

import mvp.BasePresenter
import contract.MainView
import scheduler.SchedulerHolder
import com.blankj.utilcode.util.LogUtils
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import app.device.DeviceInfo2
import com.android.billingclient.api.BillingClient
import io.reactivex.disposables.Disposable
import kotlin.reflect.subscribeRequest
import io.reactivex.Observable
import app.camerautil.ApmUtils.Companion.addTo as addDisposable
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import java.util.concurrent.TimeUnit

class MainPresent : BasePresenter<MainView> {
    private var heartbeatDisposable: Disposable? = null
    /**
     * 3 * 60 = 180 seconds between timer ticks. The first heartbeat does not wait for this,
     * because startHeartbeat sends one at once.
     */
    private val heartbeatIntervalSeconds: Long = 3 * 60
    /**
     * Cleared by stopHeartbeat or by a timer error, so sendHeartbeat does nothing unless a timer
     * was started and is still alive.
     */
    private var heartbeatRunning = false
    /**
     * Set while a heartbeat request is pending and cleared in both its success and error paths, so
     * a tick that arrives mid-request is skipped rather than stacked.
     */
    private var heartbeatInProgress = false

    /** The billing client whose owned purchases LoginHandler looks up once it connects; none by default. */
    var billingClient: BillingClient? = null

    constructor(mainView: MainView) : super(mainView)

    /**更新用户语言*/
    fun updateUserLanguage() {
        // With no device language, no request is made.
        val language = DeviceInfo2.language ?: return
        addDisposable(
            RetrofitManager2.getApiService().updateUserLang(language)
                .subscribeWithClickGuard(
                    onNext = {
                        LogUtils.d(TAG_HEARTBEAT, "Update user language success: $language")
                    },
                    onError = { _, msg ->
                        LogUtils.w(TAG_HEARTBEAT, "Update user language failed: $msg")
                    },
                ),
            compositeDisposable
        )
    }

    /**
     * 检查应用更新
     *
     * */
    fun checkAppUpdate() {
        addDisposable(
            RetrofitManager2.getApiService().checkAppUpdate()
                .subscribeWithClickGuard(
                    onNext = { response ->
                        val updateBean = response?.data
                        if (updateBean == null) {
                            // Missing data ends the chain here, so neither the update prompt nor
                            // the attendance check runs.
                            return@subscribeWithClickGuard
                        }
                        if (updateBean.latest == true) {
                            // The chain continues to attendance only when latest is exactly true.
                            // A false or null value shows the update dialog instead.
                            checkAttendance()
                        } else {
                            view?.showAppUpdate(updateBean)
                        }
                    },
                ),
            compositeDisposable
        )
    }

    /**
     * 开始心跳定时器
     *
     * 通过Observable.interval创建定时器，每3分钟执行一次心跳发送
     */
    fun startHeartbeat() {
        // The flag and a live disposable must both be true to count as running. After a timer
        // error the flag is false, so the timer is rebuilt.
        if (heartbeatRunning && heartbeatDisposable?.isDisposed == false) {
            LogUtils.w(TAG_HEARTBEAT, "Heartbeat is already running")
            return
        }
        // Drops any leftover timer first, so at most one interval subscription is held.
        stopHeartbeat()
        // Must be set before sendHeartbeat, which returns early while this flag is false.
        heartbeatRunning = true

        // Observable.interval first emits after one full period, so without this call the first
        // beat would come 180 seconds late.
        sendHeartbeat()

        // 创建3分钟定时器
        heartbeatDisposable = Observable.interval(heartbeatIntervalSeconds, TimeUnit.SECONDS)
            .observeOn(SchedulerHolder.scheduler)
            .subscribe({
                sendHeartbeat()
            }, { error ->
                LogUtils.e(TAG_HEARTBEAT, "Heartbeat error: ${error.message}")
                // An error ends the interval stream. Clearing the flag lets the next
                // startHeartbeat rebuild it and makes stray sendHeartbeat calls return early.
                heartbeatRunning = false
            })
    }

    /**
     * 停止心跳定时器
     *
     * 取消心跳定时任务，释放资源
     */
    fun stopHeartbeat() {
        heartbeatDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                LogUtils.d(TAG_HEARTBEAT, "Previous heartbeat disposed")
            }
        }
        // Nulled even when the disposable was already disposed, so the check in startHeartbeat
        // sees no timer.
        heartbeatDisposable = null
        heartbeatRunning = false
    }

    /**
     * 发送心跳请求
     *
     * 调用Retrofit接口发送心跳请求，带防重机制
     */
    fun sendHeartbeat() {
        // Guards calls made outside a running timer, since this method is public.
        if (!heartbeatRunning) {
            return
        }

        if (heartbeatInProgress) {
            LogUtils.w(TAG_HEARTBEAT, "Heartbeat request is in progress, skipping")
            return
        }

        heartbeatInProgress = true

        // This request goes into compositeDisposable, not heartbeatDisposable, so stopHeartbeat
        // leaves an in-flight heartbeat untouched.
        addDisposable(
            RetrofitManager2.getApiService().updateCrystalHeartbeat()
                .subscribeRequest(
                    onSuccess = { response ->
                        heartbeatInProgress = false
                        val heartbeatData = response?.data
                        if (heartbeatData != null) {
                            LogUtils.d(TAG_HEARTBEAT, "Heartbeat success: $heartbeatData")
                        }
                    },
                    onError = { _, _ ->
                        heartbeatInProgress = false
                    },
                ),
            compositeDisposable
        )
    }

    /**
     * 检查用户签到结束时间
     */
    fun userSignEndTime() {
        addDisposable(
            RetrofitManager2.getApiService().getUserSignEndTime()
                .subscribeRequest(
                    onSuccess = { response ->
                        val signEndTime = response?.data
                        if (signEndTime != null && signEndTime.flag == "YES") {
                            view?.showSignStatus(signEndTime)
                        }
                    },
                ),
            compositeDisposable
        )
    }

    /**
     * 检查用户是否签到
     *
     * */
    fun checkAttendance() {
        addDisposable(
            RetrofitManager2.getApiService().getBootIndexInfo()
                .subscribeWithClickGuard(
                    onNext = { response ->
                        val indexInfo = response?.data ?: return@subscribeWithClickGuard
                        if (indexInfo.isFirstOpenToday == true && indexInfo.checkinActivityStatus == true) {
                            view?.showAttendanceDone()
                        }else{
                            userSignEndTime()
                        }
                    },
                ),
            compositeDisposable
        )
    }

    /***
     * 获取车辆信息
     * **/
    fun getCarinfo() {
        addDisposable(
            RetrofitManager2.getApiService().getCarInfo(UserBean.getUserBean()?.getId())
                .subscribeRequest(
                    onSuccess = { response ->
                        response?.data.let {
                            // This is a plain let, not ?.let, so carInfo is also set to null
                            // when the data is absent.
                            UserBean.carInfo = it
                        }
                    },
                ),
            compositeDisposable
        )
    }

    /**
     * 销毁时取消心跳定时器
     */
    override fun detachView() {
        // The heartbeat timer is not in compositeDisposable, so it has to be stopped here
        // explicitly.
        stopHeartbeat()
        super.detachView()
    }

    companion object {
        /**
         * Also used as the log tag by the popup-record callbacks in this package.
         */
        internal const val TAG_HEARTBEAT = "MainPresent_Heartbeat"
        const val defaultId = 0
    }
}
