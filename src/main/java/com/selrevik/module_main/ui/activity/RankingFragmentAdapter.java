/*
 * Gives ViewPager2 one ranking tab per position, cycling wealth, charm and room by position modulo
 * 3, with the page count read from the activity's tabCount. Each tab is a new RankingTabFragment
 * that is told its list through a "type" argument.
 */
package com.selrevik.module_main.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selrevik.module_main.ui.fragment.RankingTabFragment;

public final class RankingFragmentAdapter extends FragmentStateAdapter {

    private final RankingActivity activity;

    public RankingFragmentAdapter(RankingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position 0 gives wealth, 1 charm and 2 room; with tabCount 4, position 3 wraps back to
        // wealth.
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
        // Read on every call rather than cached, so it always reflects the activity's current
        // field.
        return activity.tabCount;
    }


    private Fragment createWealthTabFragment() {
        RankingTabFragment fragment = new RankingTabFragment();
        // The arguments go in a Bundle so the framework can recreate the fragment from them.
        Bundle args = new Bundle();
        args.putString("type", "wealth");
        fragment.setArguments(args);
        return fragment;
    }

    private Fragment createCharmTabFragment() {
        RankingTabFragment fragment = new RankingTabFragment();
        Bundle args = new Bundle();
        args.putString("type", "charm");
        fragment.setArguments(args);
        return fragment;
    }

    private Fragment createRoomTabFragment() {
        RankingTabFragment fragment = new RankingTabFragment();
        Bundle args = new Bundle();
        args.putString("type", "room");
        fragment.setArguments(args);
        return fragment;
    }

}
