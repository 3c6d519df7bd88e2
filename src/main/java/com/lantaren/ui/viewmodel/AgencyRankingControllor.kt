/*
 * Loads a paged guild income ranking for a chosen period, plus a separate countdown for that
 * period, and publishes both through LiveData. Calling setPeriodType starts a new request
 * generation, resets paging and fetches the first page. Each page request captures the generation,
 * offset and period when it is sent, so a response that lands after a newer period change is
 * dropped. Each subscription is added to disposables, which pendingTasks also exposes.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import app.model.AgencyIncomeRankingListResponse
import app.model.AgencyRankingPageRequest
import app.model.GuildRankCountDownResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest

class AgencyRankingControllor  : BaseViewModel() {

    private var offset: Int = 0
    private var periodType: PeriodType? = null
    /**
     * Incremented on every period change, and compared inside each page callback to detect
     * outdated responses.
     */
    private var requestGeneration: Int = 0


    var loading: Boolean = false

    var hasMore: Boolean = false

    /** The names the ranking screen uses for the loading flag, the request generation and the in-flight requests. */
    @set:JvmName("setIsLoading")
    var isLoading: Boolean by this::loading
    /**
     * Delegates to requestGeneration, so assigning requestVersion changes which in-flight page
     * responses are still accepted.
     */
    var requestVersion: Int by this::requestGeneration
    val pendingTasks get() = disposables


    /**
     * Each period is a single instance, and its name is sent to the server as the statistic type.
     */
    sealed class PeriodType(val name: String) {
        companion object {
            val DAILY: PeriodType get() = DayType.DAY
            val HALF_MONTH: PeriodType get() = HalfMonthType.HALF_MONTH
            val MONTH: PeriodType get() = MonthType.MONTH
        }
        class DayType private constructor(name: String) : PeriodType(name) {
            companion object {
                val DAY = DayType("DAY")
            }
        }
        class HalfMonthType private constructor(name: String) : PeriodType(name) {
            companion object {
                val HALF_MONTH = HalfMonthType("HALF_MONTH")
            }
        }
        class MonthType private constructor(name: String) : PeriodType(name) {
            companion object {
                val MONTH = MonthType("MONTH")
            }
        }
    }


    fun setPeriodType(periodType: PeriodType?) {
        this.periodType = periodType
        // The generation is bumped before the refresh is sent, so any earlier page still in flight
        // is ignored when it returns.
        requestGeneration++
        offset  = 0
        hasMore = false
        requestRankingPage(true)
    }

    val countDown = MutableLiveData<GuildRankCountDownResponse?>()
    val countDownData get() = countDown

    fun loadCountDown(periodType: PeriodType?) = getRankCountDown(periodType)

    /**
     * A null period sends an empty string, and the posted value is null when the response carries
     * no data.
     */
    fun getRankCountDown(periodType: PeriodType?){
        ApmUtils.addDisposable(
            RetrofitManager2.getApiService().getGuildRankCountdown(periodType?.name ?: "")
                .subscribeRequest(
                    onSuccess = { response ->
                        this.countDown.setValue(response?.data)

                    }
                ),
            disposables
        )
    }

    /**
     * Pairs a page's data with whether it came from a refresh (offset reset); the response is null
     * on error or when the server sent no data.
     */
    data class RankingPageResult(
        val refresh: Boolean,
        val response: AgencyIncomeRankingListResponse?,
    ) {
        val isRefresh get() = refresh
    }

    val rankingPage = MutableLiveData<RankingPageResult>()
    val rankingListData get() = rankingPage

    fun loadRankingList(periodType: PeriodType?) = setPeriodType(periodType)

    fun requestRankingPage(refresh: Boolean) {
        // These values are captured now because the callbacks run later, when the fields may have
        // changed.
        val generation = requestGeneration
        val requestOffset = offset
        val periodType = this.periodType
        val request = AgencyRankingPageRequest(
            rankingListStatisticType = periodType?.name ?: "",
            offset = requestOffset,
        )
        // Only the callback of the current generation clears this, and a superseded request leaves
        // it set by its newer replacement.
        loading = true
        ApmUtils.addDisposable(
            RetrofitManager2.getApiService().getGuildRankingList(request)
                .subscribeRequest(
                    onSuccess = { response ->
                        // Responses of an outdated request are ignored
                        if (generation != requestGeneration) return@subscribeRequest
                        loading = false
                        if (response?.data != null) {
                            val data = response.data
                            // Moves the offset one page past the offset that was sent; with a page
                            // size of 20, offset 20 becomes 40.
                            offset = request.pageSize + requestOffset
                            // More pages are assumed only if the server reports hasNext and this
                            // page was non-empty. When data is null, offset and hasMore stay as
                            // they were.
                            hasMore = data.hasNext && !data.list.isNullOrEmpty()
                        }
                        this.rankingPage.setValue(
                            RankingPageResult(refresh = refresh, response = response?.data)
                        )
                    },
                    onError = { _, _ ->
                        if (generation != requestGeneration) return@subscribeRequest
                        loading = false
                        this.rankingPage.setValue(
                            RankingPageResult(refresh = refresh, response = null)
                        )
                    },
                    showLoading = refresh,
                ),
            disposables
        )
    }
}
