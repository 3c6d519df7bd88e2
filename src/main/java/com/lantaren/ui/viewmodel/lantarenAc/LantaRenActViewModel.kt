/*
 * Holds the state of the send-gift activity for a room and exposes it as LiveData.
 * getLantaRenActList finds the activity by its code, and getLantaRenActDetail loads its gift
 * gears, picks a default selection and starts a countdown that ticks once per second. After a room
 * session is bound, four service streams feed levelUpGrade, progress, activityInfo and events
 * through LantaRenActEventConsumer. The countdown has its own disposable, so a new detail load, an
 * unbind or clearing can stop it and reset the count to zero.
 */
package com.lantaren.ui.viewmodel.lantarenAc

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.blankj.utilcode.util.LogUtils
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeMsg
import com.lantaren.bean.msgattachments.LantaRenActProgressAttachment.ProgressInfo
import com.lantaren.services.LantaRenActivityService
import com.lantaren.services.LantaRenService.RoomSession as LocalBinder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.reflect.subscribeRequest
import app.model.LantaRenActDetailResponse
import app.model.LantaRenActDetailResponse.ActivityGearDesc
import app.model.LantaRenActResponse

class LantaRenActViewModel : BoundServiceBase() {
    /**
     * The running countdown subscription, kept apart from the other subscriptions so it can be
     * replaced or stopped on its own.
     */
    var disposable: Disposable? = null
    var giftItems: List<ActivityGearDesc>? = null
    /**
     * Remaining seconds of the activity countdown; set to 0 when the timer ends, fails or is
     * stopped.
     */
    val countDown = MutableLiveData<Long>()
    val selectedGift = MutableLiveData<ActivityGearDesc>()
    /**
     * Index last accepted by selectItem; -1 before any selection.
     */
    var selectedIndex = -1;

    /**
     * 当前活动等级变更事件
     */
    val levelUpGrade = MutableLiveData<LantaRenActLevelUpGradeMsg?>()

    /**
     * 当前活动进度数据
     */
    val progress = MutableLiveData<ProgressInfo>()

    /**
     * 当前活动信息
     */
    val activityInfo = MutableLiveData<LantaRenActResponse?>()

    /**
     * 当前活动事件
     */
    val events = MutableLiveData<Any?>()


    /**
     * Keeps at most the first five gears, numbers their sortOrder 0 to 4 and selects the first
     * gear that is not completed; if three gears are all completed, the choice falls to index 2.
     */
    fun getLantaRenActDetail(activityId: String?) {
        RetrofitManager2.getApiService().getActivityDesc(activityId, "lantaRenSendGiftActivity")
            .subscribeRequest(onSuccess = {
                val detailResponse = it?.data as LantaRenActDetailResponse?
                giftItems = detailResponse?.activityGearDescList?.take(5)
                giftItems?.forEachIndexed { i: Int, activityGearDesc: ActivityGearDesc? ->
                    activityGearDesc?.sortOrder = i
                }
                var selectedIndex = giftItems?.indexOfFirst { !it.isCompleted } ?: -1

                //如果礼物都已点亮，默认选中最后一个礼物
                if (selectedIndex < 0) {
                    var size = (giftItems?.size ?: 0)
                    // This local selectedIndex shadows the property; with no gears it stays 0,
                    // which selectItem records but does not post, because 0 lies outside an empty
                    // range.
                    selectedIndex = 0
                    if (size > 0) {
                        selectedIndex = size - 1
                    }
                }
                selectItem(selectedIndex, true)
                //开始倒计时
                val countdown = detailResponse?.countdown?.toLong()
                if (countdown != null && countdown > 0 && countdown <= 86400) {
                    // Disposes any previous timer so that a repeated detail load never runs two
                    // countdowns at once.
                    disposable?.dispose()
                    // Ticks count up from 0 and are mapped downward: for countdown 3, take(4)
                    // yields 3, 2, 1, 0, and completion then sets 0 again. A timer starts only for
                    // values from 1 to 86400.
                    disposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(countdown + 1)
                        .map { aLong: Long? -> Math.max(0L, countdown - aLong!!) }
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            {
                                countDown.value = it
                            },
                            {
                                LogUtils.e("LantaRenActViewModel", "startTimeDown error", it)
                                countDown.value = 0
                            },
                            CountDownResetTask(this),
                        )
                    disposable?.addTo(disposables)
                }
            }, showToast = false)
            .addTo(this.disposables)
    }

    fun selectItem(index: Int, force: Boolean) {
        // Without force, selecting the current index again does nothing; force lets the detail
        // load post its default even when the index has not changed.
        if (force || selectedIndex != index) {
            selectedIndex = index
        } else return
        val itemCount = (giftItems?.size ?: 0)
        // The index is stored even when it is out of range, but selectedGift changes only for a
        // valid position.
        if (index in 0..<itemCount) {
            selectedGift.value = giftItems?.get(index)
        }
    }

    fun getLantaRenActList(roomId: String?) {
        // activityByCode gets the first entry whose code is lantaRenSendGiftActivity, or null
        // when there is no match or no list.
        RetrofitManager2.getApiService().getActivityList(roomId, "VOICE_ROOM")
            .subscribeRequest(onSuccess = {
                val list = it?.data as List<LantaRenActResponse?>?
                activityByCode.value = list?.firstOrNull { item -> item?.activityCode == "lantaRenSendGiftActivity" }
            }, showToast = false).addTo(this.disposables)
    }

    /**
     * When the view model is destroyed, stops the countdown, sets it to zero and drops the gear
     * list.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
        countDown.value = 0
        giftItems = null
    }

    /**
     * Subscribes to four service streams; each consumer's kind, 0 to 3 in this order, routes its
     * events to levelUpGrade, progress, activityInfo or events.
     */
    override fun onBind(binder: LocalBinder) {
        val service = binder.getService(LantaRenActivityService::class.java)
        service.levelUpCallBack.subscribe(LantaRenActEventConsumer(this, 0)).addTo(disposables)
        service.progressCallBack.subscribe(LantaRenActEventConsumer(this, 1)).addTo(disposables)
        service.activityCallBack.subscribe(LantaRenActEventConsumer(this, 2)).addTo(disposables)
        service.objectCallBack.subscribe(LantaRenActEventConsumer(this, 3)).addTo(disposables)
    }

    /**
     * Only the countdown is stopped and reset here; the stream subscriptions made in onBind stay
     * in disposables.
     */
    override fun onUnbind() {
        disposable?.dispose()
        disposable = null
        countDown.value = 0
    }

    //存放活动code为 lantaRenSendGiftActivity 的
    val activityByCode = MutableLiveData<LantaRenActResponse?>()

}
