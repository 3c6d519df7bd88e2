package com.selrevik.module_main.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.TabPagerBinding;

/**
 * Same wrapping as RankingTabSyncListener, but it drives secondPager. Both listeners write the
 * shared currentIndex and the same tabLayout.
 */
public final class RankingTabSyncListener2 extends ViewPager2.OnPageChangeCallback {
    public final RankingActivity activity;

    public RankingTabSyncListener2(RankingActivity rankingActivity) {
        this.activity = rankingActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        RankingActivity activity = this.activity;
        // With pageCount 3, position 5 stores index 2. A pageCount of 0 throws.
        activity.getSelectedIndex().set(position % activity.tabCount);
        TabPagerBinding binding = (TabPagerBinding) activity.getBinding();
        int current = activity.getSelectedIndex().get();
        binding.secondPager.setCurrentItem(current, true);
        // Keep the tab strip in step with the selected page
        TabPagerBinding tabBinding = (TabPagerBinding) activity.getBinding();
        // An empty tab strip throws here, because the index is taken modulo getTabCount().
        int tabIndex = activity.getSelectedIndex().get() % ((TabPagerBinding) activity.getBinding()).tabLayout.getTabCount();
        TabLayout.Tab tab = tabBinding.tabLayout.getTabAt(tabIndex);
        if (tab == null) {
            return;
        }
        ((TabPagerBinding) activity.getBinding()).tabLayout.selectTab(tab);
    }
}
