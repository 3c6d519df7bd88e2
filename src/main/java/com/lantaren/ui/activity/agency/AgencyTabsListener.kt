/*
 * One class serves three callback roles, with host typed as Any and cast as each callback needs.
 * Scroll changes call host as a function. A refresh asks the ranking activity's view model for the
 * daily list. Tab setup names each tab from an activity's title resources (type 2) or from a list
 * of string keys. Each role expects a different host, so an instance works only for the callbacks
 * that match the host it was built with.
 */
package com.lantaren.ui.activity.agency

import androidx.core.widget.NestedScrollView
import com.emicaluclator.loancalculations.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lantaren.ui.viewmodel.AgencyAnchorRankingControllor
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AgencyTabsListener(
    private val host: Any,
    private val type: Int,
): NestedScrollView.OnScrollChangeListener, OnRefreshListener2,
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Every type value reaches this single branch, so type does not affect scrolling.
        when(type) {
            else -> {
                (host as () -> Unit).invoke()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when(type) {
            else -> {
                val ret = host as AgencyAnchorRankingActivity
                // Refresh always reloads the DAY period.
                ret.viewModel.agencyRankingList(AgencyAnchorRankingControllor.TimeType.DAY) }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (type) {
            2 -> {
                val ret = host as AgencyMasterAndMemberDetailsActivity
                // position indexes tabTitles directly, so the mediator must not create more tabs
                // than that list holds.
                tab.text = ret.getString(ret.tabTitles[position])
            }
            else -> {
                // Any key other than this exact string, including null, gets the merchant label.
                if ((host as List<*>)[position] == "AUTO_EXCHANGE_GOLD") {
                    tab.setText(R.string.lantaren_withdraw_salary_auto_convert_gold)
                } else {
                    tab.setText(R.string.string_merchant)
                }
            }
        }
    }

}
