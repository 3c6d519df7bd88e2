package com.selrevik.module_main.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mainbinding.ActivityRankingBinding;

/**
 * Same wrapping as RankingTabSyncListener, but it drives secondViewPager. Both listeners write the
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
        activity.getCurrentIndex().set(position % activity.pageCount);
        ActivityRankingBinding binding = (ActivityRankingBinding) activity.getBinding();
        int current = activity.getCurrentIndex().get();
        binding.secondViewPager.setCurrentItem(current, true);
        // Keep the tab strip in step with the selected page
        ActivityRankingBinding tabBinding = (ActivityRankingBinding) activity.getBinding();
        // An empty tab strip throws here, because the index is taken modulo getTabCount().
        int tabIndex = activity.getCurrentIndex().get() % ((ActivityRankingBinding) activity.getBinding()).tabLayout.getTabCount();
        TabLayout.Tab tab = tabBinding.tabLayout.getTabAt(tabIndex);
        if (tab == null) {
            return;
        }
        ((ActivityRankingBinding) activity.getBinding()).tabLayout.selectTab(tab);
    }
}
