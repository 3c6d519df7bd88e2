/*
 * Turns a checked radio button into a ranking time period and reloads the matching screen. tabType
 * decides which activity the shared BaseActivity is cast to. tabType 0 must be paired with
 * AgencyAnchorRankingActivity and any other value with AgencyRankingActivity, or the cast throws
 * ClassCastException.
 */
package com.lantaren.ui.activity.agency

import android.widget.RadioGroup
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.AgencyAnchorRankingControllor
import com.lantaren.ui.viewmodel.AgencyRankingControllor

class AgencyTabCheckListener(private val activity: BaseActivity<*>, private val tabType: Int): RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (tabType) {
            0 -> {
                (activity as AgencyAnchorRankingActivity).run {
                    // Any id other than week or half-month falls back to the daily ranking.
                    viewModel.loadRanking(when(checkedId) {
                        R.id.tv_week -> AgencyAnchorRankingControllor.TimeType.Week.WEEK
                        R.id.tv_half_month -> AgencyAnchorRankingControllor.TimeType.HalfMonth.HALF_MONTH
                        else -> AgencyAnchorRankingControllor.TimeType.Day.DAY
                    })
                }
            }
            else -> {
                (activity as AgencyRankingActivity).run {
                    updateTabTextGradient()
                    val type = when (checkedId) {
                        binding.radioTwo.id -> AgencyRankingControllor.PeriodType.HalfMonthType.HALF_MONTH
                        binding.radioThree.id -> AgencyRankingControllor.PeriodType.MonthType.MONTH
                        else -> AgencyRankingControllor.PeriodType.DayType.DAY
                    }
                    // Stores the choice first, because later refreshes in AgencyRankingListener
                    // read selectTimeRef to decide which period to reload.
                    selectTimeRef.set(type)
                    // Clears the no-more-data mark, scrolls back to the top and disables paging
                    // with hasMoreData false. Without this, the old period's paging state could
                    // request a page for the new period.
                    binding.refreshLayout.resetNoMoreData()
                    binding.listView.scrollToPosition(0)
                    rankingAdapter.setEnableLoadMore(false)
                    hasMoreData = false
                    viewModel.setPeriodType(type)
                    viewModel.getRankCountDown(type)
                    startCountDown()
                }
            }
        }
    }
}
