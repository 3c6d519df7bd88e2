/*
 * Keeps the ranking pager and tab strip on the same index when a page is selected. The shared
 * selected index is wrapped by tabCount, pushed back to the pager, then wrapped again by the tab
 * layout's own count to pick the tab.
 */
package com.selrevik.module_main.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.TabPagerBinding;

public final class RankingTabSyncListener extends ViewPager2.OnPageChangeCallback {
    public final RankingActivity activity;

    public RankingTabSyncListener(RankingActivity rankingActivity) {
        this.activity = rankingActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        RankingActivity activity = this.activity;
        // Wraps the position, e.g. tabCount 3 and position 4 gives index 1, so the pager is moved
        // back to page 1.
        activity.getSelectedIndex().set(position % activity.tabCount);
        TabPagerBinding binding = (TabPagerBinding) activity.getBinding();
        int current = activity.getSelectedIndex().get();
        binding.pager.setCurrentItem(current, true);
        // Keep the tab strip in step with the selected page
        TabPagerBinding tabBinding = (TabPagerBinding) activity.getBinding();
        // The tab layout must hold at least one tab, or this modulo divides by zero and throws.
        int tabIndex = activity.getSelectedIndex().get() % ((TabPagerBinding) activity.getBinding()).tabLayout.getTabCount();
        TabLayout.Tab tab = tabBinding.tabLayout.getTabAt(tabIndex);
        // getTabAt returns null for an index with no tab, in which case no tab is selected.
        if (tab == null) {
            return;
        }
        ((TabPagerBinding) activity.getBinding()).tabLayout.selectTab(tab);
    }
}
