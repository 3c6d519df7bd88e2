/*
 * Feeds ViewPager2 the same wealth, charm and room rotation by position modulo 3 as
 * RankingFragmentAdapter, but builds a separate fragment class for each tab. Pages are hosted on
 * the FragmentManager and Lifecycle it is given. The room tab comes from a provider looked up
 * through ARouter, and the page count is the activity's tabCount.
 */
package com.selrevik.module_main.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.example.common.providers.IModuleLantaRenByRankProvider;
import com.selrevik.module_main.ui.fragment.CharmListFragment;
import com.selrevik.module_main.ui.fragment.WealthListFragment;

import com.alibaba.android.arouter.launcher.ARouter;

public final class RankingListPagerAdapter extends FragmentStateAdapter {

    private final RankingActivity activity;

    /**
     * Only the page count comes from the activity; fragment hosting follows the manager and
     * lifecycle passed here.
     */
    public RankingListPagerAdapter(RankingActivity activity, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position 0 gives wealth, 1 charm and 2 room; position 5 gives room again.
        if (position % 3 == 1) {
            return createCharmTabFragment();
        } else if (position % 3 == 2) {
            return createRoomTabFragment();
        } else {
            return createWealthTabFragment();
        }
    }

    @Override
    public final int getItemCount() {
        // Read from the activity on every call.
        return activity.tabCount;
    }


    private Fragment createWealthTabFragment() {
        //财富榜
        WealthListFragment fragment = new WealthListFragment();

        return fragment;
    }

    private Fragment createCharmTabFragment() {
        //魅力榜
        CharmListFragment fragment = new CharmListFragment();

        return fragment;
    }

    private Fragment createRoomTabFragment() {
        //房间榜, 取不到提供者时退回财富榜
        ARouter.getInstance();
        // The routed object must implement IModuleLantaRenByRankProvider. Null or any other type
        // falls back to a WealthListFragment, so the room slot then shows a second wealth list.
        Object routed = ARouter.getInstance().build("/module_lantaren/providers/rank_room").navigation();
        IModuleLantaRenByRankProvider provider = routed instanceof IModuleLantaRenByRankProvider ? (IModuleLantaRenByRankProvider) routed : null;
        // The route lookup runs each time a room page is created, not once per adapter.
        return provider == null ? new WealthListFragment() : provider.getRoomListFragment();
    }

}
