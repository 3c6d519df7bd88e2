package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.GuildAnchorIncomeRankingItemVO as AgencyAnchorRankBean
import app.camerautil.ApmUtils

/**
 * 公会主播排行榜 ViewModel。
 * 负责加载对应时间维度的主播排行数据。
 */
class AgencyAnchorRankingControllor : BaseViewModel() {

    /**
     * The top three entries and the remaining entries go to separate LiveData; each success with
     * data updates both.
     */
    val rankingList = MutableLiveData<List<AgencyAnchorRankBean>>()
    val secondaryRankingList = MutableLiveData<List<AgencyAnchorRankBean>>()

    /**
     * 根据时间维度加载对应的排行榜数据。
     * 加载后分开放入两个不同的 LiveData
     */
    fun agencyRankingList(timeType: TimeType) {
        // A response with null body or null data leaves both lists unchanged; only an error resets
        // them to empty.
        ApmUtils.addTo(
            RetrofitManager2.getApiService().getAnchorIncomeRanking(timeType.type).subscribeRequest(
                onSuccess = { resp ->
                    resp?.data?.let { data ->
                        rankingList.value = data.topThreeList ?: emptyList()
                        secondaryRankingList.value = data.list ?: emptyList()
                    }
                },
                onError = { _, _ ->
                    rankingList.value = emptyList()
                    secondaryRankingList.value = emptyList()
                },
                showLoading = true
            ),
            disposables
        )
    }

    /** 排行榜时间维度 */
    sealed class TimeType(val type: String) {
        /**
         * type is the string passed to the ranking request.
         */
        object DAY : TimeType("DAY")
        object WEEK : TimeType("WEEK")
        object HALF_MONTH : TimeType("HALF_MONTH")

        /** The periods under the grouped names the tab listener uses (Day.DAY, Week.WEEK ...). */
        object Day {
            val DAY: TimeType get() = TimeType.DAY
        }

        object Week {
            val WEEK: TimeType get() = TimeType.WEEK
        }

        object HalfMonth {
            val HALF_MONTH: TimeType get() = TimeType.HALF_MONTH
        }
    }

    /** [agencyRankingList] under the name the period tabs call. */
    fun loadRanking(timeType: TimeType) = agencyRankingList(timeType)

    /** The requests still running, under the name the ranking screen disposes on destroy. */
    val disposable get() = disposables
}
