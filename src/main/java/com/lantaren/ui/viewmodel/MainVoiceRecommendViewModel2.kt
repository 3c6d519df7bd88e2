package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.model.FirstCpRankResponse
import app.model.HomeIntegratedGame
import app.model.HomeRankingCarousel
import app.model.RankingTopCpPair
import app.model.RankingTopData
import com.lantaren.base.BaseViewModel
import com.net.retrofit.http.RetrofitManager2
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import app.model.BannerInfoResponse as BannerItem
import kotlin.reflect.subscribeRequest

/**
 * Shared by the home recommend page and the header pieces it hosts (banner, CP entry, ranking
 * carousel); scoped to the activity.
 */
class MainVoiceRecommendViewModel2 : BaseViewModel() {

    /** How the sign-in entry of the header shows. */
    enum class EntryState { HIDE, SHOW_UNSIGNED, SHOW_SIGNED }

    val pages = MutableLiveData<List<BannerItem>?>()
    val quickGames = MutableLiveData<List<HomeIntegratedGame>?>()
    val rankingCarousel = MutableLiveData<List<HomeRankingCarousel>?>()

    /** true when there is no quick game, so the sign entry takes the whole row. */
    val gameEntryAvailable = MutableLiveData<Boolean?>()

    /** null hides the sign entry; true means signed today, false not yet. */
    val signState = MutableLiveData<Boolean?>()
    val cpRankingLiveData = MutableLiveData<FirstCpRankResponse?>()

    /** The ranking entry banner's top avatars and CP pairs. */
    val rankingTopData = MutableLiveData<RankingTopData?>()
    val cpRankingList = MutableLiveData<List<RankingTopCpPair>?>()

    private val signSubject: Subject<Boolean> = BehaviorSubject.create()

    fun loadBanners() {
        RetrofitManager2.getApiService().getBannerList(null).subscribeRequest(onSuccess = {
            pages.value = it?.data
        }, showToast = false).addTo(disposables)
    }

    fun loadQuickGames() {
        RetrofitManager2.getApiService().getHomeIntegratedDisplay().subscribeRequest(onSuccess = {
            val games = it?.data?.topGameList.orEmpty()
            quickGames.value = games
            rankingCarousel.value = it?.data?.rankingCarouselList
            gameEntryAvailable.value = games.isEmpty()
        }, onError = { _, _ ->
            gameEntryAvailable.value = true
        }, showToast = false).addTo(disposables)
    }

    /**
     * The entry shows when the dialog list has items or the check-in activity is open; whether
     * today is signed comes from the check-in detail.
     */
    fun loadSignState() {
        RetrofitManager2.getApiService().getCheckinDetail().subscribeRequest(onSuccess = {
            signSubject.onNext(it?.data?.todayIsSign == true)
        }, onError = { _, _ ->
            signSubject.onNext(false)
        }, showToast = false).addTo(disposables)
        val bannerObservable = RetrofitManager2.getApiService().getDialogList()
            .map { MainVoiceRecommendViewModel2GetSignTaskStatusBannerObservable1.INSTANCE(it) }
            .onErrorReturnItem(false)
        val signOpenObservable = RetrofitManager2.getApiService().getBootIndexInfo()
            .map { MainVoiceRecommendViewModel2GetSignTaskStatusSignOpenObservable1.INSTANCE(it) }
            .onErrorReturnItem(false)
        val toEntryState = MainVoiceRecommendViewModel2GetSignTaskStatus2(signSubject)
        Observable.zip(bannerObservable, signOpenObservable, BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { show, open -> Pair(show, open) })
            .flatMap { toEntryState(it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ state: EntryState ->
                signState.value = when (state) {
                    EntryState.HIDE -> null
                    EntryState.SHOW_SIGNED -> true
                    else -> false
                }
            }, { _: Throwable -> signState.value = null })
            .addTo(disposables)
    }

    fun loadCpRanking() {
        RetrofitManager2.getApiService().getFirstCpRank().subscribeRequest(onSuccess = {
            cpRankingLiveData.value = it?.data
        }, showToast = false).addTo(disposables)
    }

    /**
     * Looks up the user's own room: [onResolved] gets its id, [onEmpty] runs when there is none
     * yet, [onFinally] after either.
     */
    fun requestQuickGame(onResolved: (String) -> Unit, onEmpty: () -> Unit, onFinally: () -> Unit) {
        RetrofitManager2.getApiService().getDebutRoom().subscribeRequest(
            MainVoiceRecommendViewModel2CheckMyLantaRenStatus1(onEmpty, onResolved),
            MainVoiceRecommendViewModel2CheckMyLantaRenStatus2(onEmpty),
            onFinally,
            showToast = false
        ).addTo(disposables)
    }
}
