/*
 * Reloads the withdraw center activity's data when a tab is selected, passing the tab's zero-based
 * position to loadTabData. Reselecting or unselecting a tab does nothing.
 */
package com.lantaren.ui.activity.bd;

import com.google.android.material.tabs.TabLayout;

public final class BDAgencyWithdrawTabListener implements TabLayout.OnTabSelectedListener {
    public final BDAgencyWithdrawCenterActivity activity;

    public BDAgencyWithdrawTabListener(BDAgencyWithdrawCenterActivity bDAgencyWithdrawCenterActivity) {
        this.activity = bDAgencyWithdrawCenterActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        // A null tab is ignored. Selecting the second tab, for example, calls loadTabData(1).
        if (tab != null) {
            int position = tab.getPosition();
            int defaultIndex = BDAgencyWithdrawCenterActivity.DEFAULT_INDEX;
            this.activity.loadTabData(position);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
