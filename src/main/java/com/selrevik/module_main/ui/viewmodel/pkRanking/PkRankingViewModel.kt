package com.selrevik.module_main.ui.viewmodel.pkRanking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.PrePkWeekRankingResponse
import app.model.RankingListBean
import app.model.RewardItem
import com.net.retrofit.bean.PkRewardConfigInfoResponse
import com.net.retrofit.http.RetrofitManager2
import com.selrevik.module_main.ui.adapter.pkRanking.PkRewardFactory
import com.selrevik.module_main.ui.adapter.pkRanking.PkRewardFactory.PKRankingListStatisticType
import com.selrevik.module_main.ui.adapter.pkRanking.PkRewardFactory.PKRankingListType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.reflect.subscribeRequest

/**
 * The PK leaderboard: the selected list (wealth, charm or overall) and period (day or week), its
 * top three and the rest, the user's own entry, last week's top user, the rewards per rank group
 * and the time left in the period.
 */
class PkRankingViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private var countDownTimer: Disposable? = null

    val rankingType = MutableLiveData<PKRankingListType?>(PKRankingListType.WEALTH)
    private var statisticType = PKRankingListStatisticType.DAY

    val topRanking = MutableLiveData<List<RankingListBean>>()
    val restRanking = MutableLiveData<List<RankingListBean>>()
    val currentUser = MutableLiveData<RankingListBean?>()
    val topUserLiveData = MutableLiveData<PrePkWeekRankingResponse?>()
    val loading = MutableLiveData<Boolean?>()

    val rewardConfigInfo = MutableLiveData<PkRewardConfigInfoResponse?>()
    val rewardList = MutableLiveData<ArrayList<ArrayList<PkRewardFactory.PkRewardBean>>>()
    val rewardStatus = MutableLiveData<Int>()
    val pageIndex = MutableLiveData(0)

    /** Time left in the period, as "days HH:mm:ss". */
    val countDown = MutableLiveData<String?>()
    var pkMinutesLeft = 0L
    var pkSecondsLeft = 0L

    fun currentPageIndex(): Int = pageIndex.value ?: 0

    /** The last page index of the rewards. */
    fun pageBounds(): Int = ((rewardList.value?.size ?: 0) - 1).coerceAtLeast(0)

    /** Loads the list for the given type and period; a null one keeps the current choice. */
    fun loadRankingList(listType: PKRankingListType? = null, statisticType: PKRankingListStatisticType? = null) {
        if (listType != null && listType != rankingType.value) rankingType.value = listType
        if (statisticType != null) this.statisticType = statisticType
        loading.value = true
        val updater = OverallRankingUpdater(this)
        RetrofitManager2.getApiService()
            .getPkOverallRankingList(selectedType().code, this.statisticType.code)
            .subscribeRequest(OverallRankingDataHandler(updater), OverallRankingErrorHandler(updater), showToast = false)
            .addTo(disposables)
    }

    /** Reloads the rewards of the given type and period. */
    fun refreshRankingList(listType: PKRankingListType? = null, statisticType: PKRankingListStatisticType? = null) {
        val type = listType ?: selectedType()
        val period = statisticType ?: this.statisticType
        val updater = RewardConfigInfoUpdater(this)
        RetrofitManager2.getApiService()
            .getPkRewardConfigInfo(type.code, period.code)
            .subscribeRequest(RewardConfigDataHandler(updater), RewardConfigErrorHandler(updater), showToast = false)
            .addTo(disposables)
        pageIndex.value = 0
    }

    /** The user's own entry in the selected list. */
    fun loadMyInfo() {
        RetrofitManager2.getApiService()
            .getPkOverallRankingList(selectedType().code, statisticType.code)
            .subscribeRequest({ currentUser.value = it?.data?.user }, showToast = false)
            .addTo(disposables)
    }

    /** Last week's top user and the rewards of the selected list. */
    fun loadRanking() {
        RetrofitManager2.getApiService()
            .getPrePkWeekRankingData(selectedType().code)
            .subscribeRequest({ topUserLiveData.value = it?.data }, { _, _ -> topUserLiveData.value = null }, showToast = false)
            .addTo(disposables)
        refreshRankingList()
    }

    fun loadCountDown() {
        RetrofitManager2.getApiService()
            .getCountdown("PK", statisticType.code)
            .subscribeRequest({
                pkSecondsLeft = (if (statisticType == PKRankingListStatisticType.WEEK) it?.data?.week else it?.data?.day) ?: 0L
                pkMinutesLeft = pkSecondsLeft
                updateCountDownTextPublic()
                countDownTimer?.dispose()
                val tick = CountDownTickHandler(this)
                countDownTimer = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { tick(it) }
                    .addTo(disposables)
            }, showToast = false)
            .addTo(disposables)
    }

    fun updateCountDownTextPublic() {
        val s = pkSecondsLeft.coerceAtLeast(0)
        countDown.value = String.format("%d %02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60)
    }

    /** The period ended: the timer stops and the list of the new period loads. */
    fun onCountDownFinished() {
        countDownTimer?.dispose()
        countDownTimer = null
        loadRankingList()
        loadCountDown()
    }

    private fun selectedType(): PKRankingListType = rankingType.value ?: PKRankingListType.WEALTH

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        fun createRewardBean(item: RewardItem, type: PkRewardFactory.PkRewardTypeEnum, spanSize: Int): PkRewardFactory.PkRewardBean =
            PkRewardFactory.PkRewardBean(type, rewardName = item.rewardName, rewardNumber = item.rewardNum, rewardIcon = item.rewardImage, lookupNumber = spanSize, rewardType = item.rewardType)
    }
}
