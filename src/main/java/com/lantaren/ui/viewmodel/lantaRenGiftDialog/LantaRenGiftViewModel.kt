/*
 * Holds the gift dialog's state in LiveData fields and fills them from RetrofitManager2 requests,
 * each added to disposables so it ends with the view model. The load, query and send methods each
 * write their answer to a LiveData field the dialog observes, and sendGift sorts its server error
 * codes into separate fields. The jackpot state, rank and recent-winner requests run only while
 * RestrictedContentVisibility.isRestricted is true. Winners from that request and from the hit
 * service bound in onBind both pass through enqueueRecentWinners into a timed carousel queue. A
 * main-thread Handler reruns refreshRecentWinners when the earliest winner expires.
 */
package com.lantaren.ui.viewmodel.lantaRenGiftDialog

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import org.greenrobot.eventbus.EventBus
import app.model.GiftBackBean
import app.model.GiftSendBean
import app.model.JackpotPoolStateResponse
import app.model.LevelInfoResponse
import app.model.RecentWinner
import app.model.UserWalletResponse
import com.example.common.event.KeyedValue
import com.example.common.utils.RestrictedContentVisibility
import com.net.retrofit.bean.LuckyTreasureJackpotStateResponse
import com.net.retrofit.bean.LantaRenGiftBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotPoolUpdateAttachment
import com.lantaren.services.JackpotHitService
import com.lantaren.services.LuckyTreasureJackpotService
import com.lantaren.services.LantaRenService
import com.lantaren.ui.fragment.giftDialog.LantaRenGiftCustomFragment
import com.lantaren.ui.fragment.giftDialog.LantaRenGiftDefaultFragment
import com.lantaren.ui.fragment.giftDialog.LantaRenGiftEmptyFragment
import com.lantaren.ui.fragment.giftDialog.LantaRenGiftLuckFragment
import com.lantaren.ui.fragment.giftDialog.LantaRenGiftLuckyPoolFragment
import com.lantaren.ui.fragment.giftDialog.LantaRenGiftWeekFragment
import io.reactivex.disposables.Disposable
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import lantaren.binding.BoundServiceBase

/**
 * onBind and onUnbind override BoundServiceBase hooks, which hand over the room session used to
 * reach the jackpot services.
 */
class LantaRenGiftViewModel : BoundServiceBase() {
    companion object {
        const val INITIAL_INDEX = 0
    }

    val levelInfo = MutableLiveData<LevelInfoResponse>()

    // APP端奖池
    private var isJackpotStateLoading = false
    /**
     * Each loading flag blocks a second request of its kind while one is in flight, and both the
     * success and the error callbacks clear it.
     */
    private var isRecentWinnerLoading = false
    private var isJackpotRankLoading = false
    /**
     * Only set, never cleared, so queryRecentWinners requests the list at most once per view
     * model, even when that request fails.
     */
    private var recentWinnerListRequested = false
    /**
     * Held apart from disposables so that a rebind can dispose of the previous stream before it
     * subscribes again.
     */
    private var jackpotHitDisposable: Disposable? = null
    private var jackpotPoolDisposable: Disposable? = null
    val jackpotState = MutableLiveData<LuckyTreasureJackpotStateResponse?>()
    val recentWinners = MutableLiveData<List<JackpotWinnerCarouselQueue.Item<RecentWinner>>>(emptyList())
    val jackpotRank = MutableLiveData<JackpotRankResult?>()
    var currentType: String? = null
    /**
     * The queue reads time from elapsedRealtime, which keeps counting through deep sleep and
     * ignores wall-clock changes, so its stored expiry times stay comparable.
     */
    val jackpotRecentWinnerQueue = JackpotWinnerCarouselQueue<RecentWinner> {
        SystemClock.elapsedRealtime()
    }
    /**
     * Bound to the main looper, so expiryRunnable runs on the main thread, where LiveData.value
     * may be set.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Fires when the earliest queued winner expires
    private val expiryRunnable = Runnable { refreshRecentWinners() }

    /**
     * Repeats the request's type, page and size beside the answer so observers can tell which page
     * a result belongs to; after a failure, data is null and isSuccess is false.
     */
    data class JackpotRankResult(
        val type: String,
        val pageNo: Int,
        val pageSize: Int,
        val data: JackpotPoolStateResponse?,
        val isSuccess: Boolean
    )

    fun queryJackpotState() {
        /**
         * All three jackpot queries return at once unless RestrictedContentVisibility.isRestricted
         * is true.
         */
        if (!RestrictedContentVisibility.isRestricted) return
        if (isJackpotStateLoading) return
        isJackpotStateLoading = true
        ApmUtils.addTo(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().getJackpotState(),
                onNext = { response ->
                    jackpotState.value = response?.getData()
                    isJackpotStateLoading = false
                },
                onError = { _, _ ->
                    isJackpotStateLoading = false
                },
                showLoading = false
            ), disposables
        )
    }

    fun queryRecentWinners() {
        if (!RestrictedContentVisibility.isRestricted) return
        if (recentWinnerListRequested || isRecentWinnerLoading) return
        recentWinnerListRequested = true
        isRecentWinnerLoading = true
        ApmUtils.addTo(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().getJackpotRecentWinner(),
                onNext = { response ->
                    val winners = response?.getData()?.winnerList.orEmpty()
                    enqueueRecentWinners(winners)
                    isRecentWinnerLoading = false
                },
                onError = { _, _ ->
                    isRecentWinnerLoading = false
                },
                showLoading = false
            ), disposables
        )
    }

    fun queryJackpotRank(pageNo: Int, type: String) {
        if (!RestrictedContentVisibility.isRestricted) return
        if (isJackpotRankLoading) return
        isJackpotRankLoading = true
        // The page size is fixed, and every value goes out as a string; for example, page 2 of
        // type "X" requests ("X", "2", "10").
        val pageSize = 10
        ApmUtils.addTo(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().getJackpotRank(type, pageNo.toString(), pageSize.toString()),
                onNext = { response ->
                    jackpotRank.value = JackpotRankResult(type, pageNo, pageSize, response?.getData(), true)
                    isJackpotRankLoading = false
                },
                onError = { _, msg ->
                    jackpotRank.value = JackpotRankResult(type, pageNo, pageSize, null, false)
                    isJackpotRankLoading = false
                    msg.showToast()
                },
                showLoading = false
            ), disposables
        )
    }

    /** [bannerVisible] under the name the dialog resets it by: true closes the gift dialog, which sets it back to false. */
    val dismissEvent get() = bannerVisible

    /** Asks for the level info again (the dialog retries while the answer says max level). */
    fun retryLoad() = getLevelInfo()

    /** Reloads the wallet balance shown in the dialog. */
    fun refresh() = queryWallet()

    /**
     * Requests the "WEALTH" level with a loading indicator shown; retryLoad calls this same
     * method.
     */
    fun getLevelInfo() {
        ApmUtils.addTo(
            RetrofitManager2.getApiService()
                .getUserLevel("WEALTH")
                .subscribeRequest(
                    {
                        levelInfo.value = it?.getData()
                    }, showLoading = true
                ), disposables
        )
    }

    fun scheduleExpiryCheck() {
        // Clearing first keeps at most one expiry check pending, however often this method runs.
        handler.removeCallbacks(expiryRunnable)
        val now = SystemClock.elapsedRealtime()
        val nextExpiry = jackpotRecentWinnerQueue.nextExpiryElapsedRealtime()
        if (nextExpiry != null) {
            // A time already past is clamped; with an expiry at 100000 and now at 100500, -500
            // becomes 0 and the check runs on the next loop. An empty queue yields null, and then
            // nothing is posted.
            handler.postDelayed(expiryRunnable, (nextExpiry - now).coerceAtLeast(0L))
        }
    }

    val giftList = MutableLiveData<LantaRenGiftBean?>()
    private var isGiftLoading = false
    private var pendingGiftRefresh = false
    val wallet = MutableLiveData<UserWalletResponse?>()
    val sendGiftResult = MutableLiveData<GiftBackBean?>()
    val insufficientFunds = MutableLiveData<Boolean>()
    val giftDisplay = MutableLiveData<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO>()
    val bannerVisible = MutableLiveData<Boolean>()
    val topType = MutableLiveData<GiftTopType?>()
    /**
     * giftPageItems below is this same object, so a write through either name reaches the same
     * observers.
     */
    val giftPageItemsMutable =
        MutableLiveData<Map<Int, ArrayList<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO>>>(LinkedHashMap())
    val giftPageItems: MutableLiveData<Map<Int, ArrayList<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO>>> =
        giftPageItemsMutable

    val sendErrorCode = MutableLiveData<Int>()
    val jackpotPoolUpdate =
        MutableLiveData<LuckyTreasureJackpotPoolUpdateAttachment.LuckyTreasureJackpotPoolUpdateData>()
    val sendErrorMessage = MutableLiveData<String>()

    /**
     * 发送礼物
     */
    fun sendGift(giftSend: GiftSendBean) {
        // Treasure gifts are dropped when isRestricted is false.
        if (!RestrictedContentVisibility.isRestricted
            && giftSend.isTreasureGift
        ) {
            return
        }
        if (!RestrictedContentVisibility.isRestricted) {
            val cachedGiftList = giftList.value
            // Gifts of type "3" or "10" are not sent here
            val isGiftLuckRevel =
                cachedGiftList != null && cachedGiftList.any { item ->
                    val type = item.giftType ?: ""
                    // A null giftType becomes "" and never matches. Inside a matching group, each
                    // display id is compared as a string with giftSend.giftId; for example, giftId
                    // "57" matches a VO with id 57.
                    if (type != "3" && type != "10") false else {
                        val items = item.giftDisplayVOList
                        !items.isNullOrEmpty() &&
                                items.any { vo -> vo?.id?.toString() == giftSend.giftId }
                    }
                }
            if (isGiftLuckRevel) return
        }
        ApmUtils.addTo(
            RetrofitManager2.getApiService().sendGift(giftSend).subscribeRequest(
                {
                    // On success the send is posted on EventBus under its key, before
                    // sendGiftResult is updated.
                    EventBus.getDefault().post(KeyedValue("room/me/send/hit/gift", giftSend))
                    sendGiftResult.value = it?.getData()
                },
                { code, msg ->
                    if (code == 402) {
                        // Code 402 sets insufficientFunds, codes 101043 and 101045 set
                        // sendErrorCode to 0 and 1 along with the message, and any other code only
                        // shows a toast.
                        insufficientFunds.value = true
                    } else if (code == 101043) {
                        sendErrorCode.value = 0
                        sendErrorMessage.value = msg
                    } else if (code == 101045) {
                        sendErrorCode.value = 1
                        sendErrorMessage.value = msg
                    } else {
                        msg.showToast()
                    }
                }, showLoading = false
            ), disposables
        )
    }

    fun enqueueRecentWinners(winners: List<RecentWinner>) {
        // A winner is shown only if it has a non-blank nickname and rewardGold and a non-null
        // jackpotTier.
        val validWinners = winners.filter { winner ->
            !winner.nickname.isNullOrBlank()
                && winner.jackpotTier != null
                && !winner.rewardGold.isNullOrBlank()
        }
        if (validWinners.isEmpty()) return
        val queue = jackpotRecentWinnerQueue
        // Each winner stays in the carousel for 30 minutes
        val expiresAt = queue.elapsedRealtime() + 30 * 60 * 1000L
        // nextId++ gives each queued item its own id, even when the same winner arrives twice.
        queue.items.addAll(validWinners.map { JackpotWinnerCarouselQueue.Item(queue.nextId++, it, expiresAt) })
        queue.removeExpired()
        refreshRecentWinners()
    }

    fun refreshRecentWinners() {
        jackpotRecentWinnerQueue.removeExpired()
        // toList hands observers a snapshot, so later changes to the queue's own list do not alter
        // the posted value.
        recentWinners.value = jackpotRecentWinnerQueue.items.toList()
        // Reschedules against the new earliest expiry after each change.
        scheduleExpiryCheck()
    }

    /**
     * 加载礼物列表
     */
    fun loadGiftList(forceRefresh: Boolean) {
        // Once giftList holds a value, no call reloads it, forceRefresh included.
        if (giftList.value != null) return
        // OR-ing keeps the request if a forced call arrives while an unforced load is in flight,
        // so that load's failure still shows a toast.
        pendingGiftRefresh = pendingGiftRefresh || forceRefresh
        if (isGiftLoading) return
        isGiftLoading = true
        ApmUtils.addTo(
        RetrofitManager2.getApiService().getGiftList("VOICE_ROOM")
            .subscribeRequest(
                {
                    isGiftLoading = false
                    pendingGiftRefresh = false
                    giftList.value = it?.getData()
                },
                { _, msg ->
                    isGiftLoading = false
                    // A failure is shown only if some call during this load asked for
                    // forceRefresh; otherwise it stays silent.
                    if (pendingGiftRefresh) {
                        msg.showToast()
                    }
                    pendingGiftRefresh = false
                }), disposables
        )
    }


    override fun onBind(binder: LantaRenService.RoomSession) {
        // Disposing the old pool stream first stops a rebind from posting each update twice; the
        // new one also goes into disposables.
        jackpotPoolDisposable?.dispose()
        ApmUtils.addTo(
            binder.getService<LuckyTreasureJackpotService>(LuckyTreasureJackpotService::class.java)
                .jackpotPoolCallBack
                .subscribe {
                    jackpotPoolUpdate.value = it
                }.also { jackpotPoolDisposable = it }, disposables
        )
        val hitService = binder.getService<JackpotHitService>(JackpotHitService::class.java)
        jackpotHitDisposable?.dispose()
        val hitDisposable = hitService.jackpotHitCallBack
            .subscribe { consume ->
                val winners = listOf(RecentWinner(consume.sendUserId, consume.sendUserNickname, consume.sendUserAvatar, consume.rewardGold, consume.jackpotTier?.toString()))
                if (winners.isNullOrEmpty()) return@subscribe
                enqueueRecentWinners(winners)
            }
        ApmUtils.addTo(hitDisposable, disposables)
        jackpotHitDisposable = hitDisposable
    }

    override fun onUnbind() {
        // Only the service streams stop; the winner queue, its LiveData and any pending expiry
        // check stay as they are.
        jackpotPoolDisposable?.dispose()
        jackpotPoolDisposable = null
        jackpotHitDisposable?.dispose()
        jackpotHitDisposable = null
    }

    override fun onCleared() {
        // Removing the runnable keeps an expiry check from running after the clear; the queue's
        // items, index and excluded ids are then reset.
        handler.removeCallbacks(expiryRunnable)
        jackpotHitDisposable?.dispose()
        jackpotHitDisposable = null
        val queue = jackpotRecentWinnerQueue
        queue.items.clear()
        queue.currentIndex = 0
        queue.excludedIds.clear()
        super.onCleared()
    }


    /**
     * 查询用户钱包
     */
    fun queryWallet() {
        ApmUtils.addTo(
            RetrofitManager2.getApiService().getUserWallet()
                .subscribeRequest(
                    {
                        wallet.value = it?.getData()
                    }), disposables
        )
    }

    /**
     * Maps each top area to its key, the fragment class the dialog shows for it and its height in
     * dp, such as 138 for LUCK; WEEK has no fixed height (null), and EMPTY has 0.
     */
    enum class GiftTopType(
        val key: String,
        val fragmentClass: Class<out Fragment?>,
        val heightDp: Float?
    ) {
        LUCK("LUCK", LantaRenGiftLuckFragment::class.java, 120f + 18f),
        LUCKY_POOL("LUCKY_POOL", LantaRenGiftLuckyPoolFragment::class.java, 122f + 18f),
        WEEK("WEEK", LantaRenGiftWeekFragment::class.java, null as Float?),
        DEFAULT("DEFAULT", LantaRenGiftDefaultFragment::class.java, 77f + 18f),
        CUSTOM("CUSTOM", LantaRenGiftCustomFragment::class.java, 64f + 18f),
        EMPTY("EMPTY", LantaRenGiftEmptyFragment::class.java, 0f);

        companion object {
        }
    }
}
