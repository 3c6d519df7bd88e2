/*
 * Handles the ranking screen's buttons: index 0 closes the activity, index 1 steps to the previous
 * tab and any other index steps to the next. Each step first changes the shared selectedIndex and
 * then reads it back. It moves both pager and secondPager to that index with animation and selects
 * the matching tab, which keeps all three views in step.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import app.ui.binding.TabPagerBinding as ActivityRankingBinding

class RankingClickListener(
    private val activity: RankingActivity,
    private val clickIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickIndex) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // This is the lower bound: at index 0 the press does nothing.
                if (activity.selectedIndex.get() - 1 >= 0) {
                    activity.selectedIndex.apply {
                        set(get() - 1)
                    }
                    (activity.binding as ActivityRankingBinding).pager.apply {
                        // Both pagers read the already updated index, so they end up on the same
                        // page.
                        setCurrentItem(activity.selectedIndex.get(), true)
                    }
                    (activity.binding as ActivityRankingBinding).secondPager.apply {
                        // After the pagers move, the tab is looked up at selectedIndex modulo the
                        // TabLayout's own tabCount and selected if it exists.
                        setCurrentItem(activity.selectedIndex.get(), true)
                    }
                    (activity.binding as ActivityRankingBinding).tabLayout.getTabAt(activity.selectedIndex.get() % (activity.binding as ActivityRankingBinding).tabLayout.tabCount)?.apply {
                        (activity.binding as ActivityRankingBinding).tabLayout.selectTab(this)
                    }
                }
            }

            else -> {
                // The upper bound is the activity's tabCount; with 5 tabs, pressing at index 4
                // leaves it at 4.
                if (activity.selectedIndex.get() + 1 < activity.tabCount) {
                    activity.selectedIndex.apply {
                        set(get() + 1)
                    }
                    (activity.binding as ActivityRankingBinding).pager.apply {
                        setCurrentItem(activity.selectedIndex.get(), true)
                    }
                    (activity.binding as ActivityRankingBinding).secondPager.apply {
                        setCurrentItem(activity.selectedIndex.get(), true)
                    }
                    (activity.binding as ActivityRankingBinding).tabLayout.getTabAt(activity.selectedIndex.get() % (activity.binding as ActivityRankingBinding).tabLayout.tabCount)?.apply {
                        (activity.binding as ActivityRankingBinding).tabLayout.selectTab(this)
                    }
                }
            }
        }

    }

}
