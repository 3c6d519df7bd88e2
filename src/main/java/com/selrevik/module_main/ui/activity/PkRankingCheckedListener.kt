/*
 * Drives the PK ranking screen from two radio groups. groupIndex 0 picks the list type: wealth,
 * charm, or room as OVERALL. Any other index picks the statistic period, day or week. Each
 * selection calls loadRankingList and then refreshRankingList, passing only the dimension that
 * changed.
 */
package com.selrevik.module_main.ui.activity

import android.widget.RadioGroup
import com.emicaluclator.loancalculations.R
import com.selrevik.module_main.ui.adapter.pkRanking.PkRewardFactory.PKRankingListStatisticType
import com.selrevik.module_main.ui.adapter.pkRanking.PkRewardFactory.PKRankingListType

class PkRankingCheckedListener(val activity: PkRankingActivity,val groupIndex:Int):RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // groupIndex is fixed for each instance, so each radio group needs its own listener.
        when(groupIndex){
            0 -> {
                // An id matching none of the three buttons makes no view model call.
                when (checkedId) {
                    R.id.rb_pk_ranking_wealth -> {
                        activity.viewModel.loadRankingList(listType = PKRankingListType.WEALTH)
                        activity.viewModel.refreshRankingList(listType = PKRankingListType.WEALTH)
                    }
                    R.id.rb_pk_ranking_charm -> {
                        activity.viewModel.loadRankingList(listType = PKRankingListType.CHARM)
                        activity.viewModel.refreshRankingList(listType = PKRankingListType.CHARM)
                    }
                    R.id.rb_pk_ranking_room -> {
                        // The room button maps to the OVERALL list type, not to a room-specific
                        // type.
                        activity.viewModel.loadRankingList(listType = PKRankingListType.OVERALL)
                        activity.viewModel.refreshRankingList(listType = PKRankingListType.OVERALL)
                    }
                }
            }
            else -> {
                // updateRadioShadow runs before the id check, even when checkedId matches neither
                // period button.
                activity.updateRadioShadow()
                when (checkedId) {
                    // The day and week ids pass only statisticType, so the list type set through
                    // the other group is not given here.
                    R.id.rb_pk_ranking_day -> {
                        activity.viewModel.loadRankingList(statisticType = PKRankingListStatisticType.DAY)
                        activity.viewModel.refreshRankingList(statisticType = PKRankingListStatisticType.DAY)
                    }
                    R.id.rb_pk_ranking_week -> {
                        activity.viewModel.loadRankingList(statisticType = PKRankingListStatisticType.WEEK)
                        activity.viewModel.refreshRankingList(statisticType = PKRankingListStatisticType.WEEK)
                    }
                }
            }
        }

    }
}
