/*
 * Keeps the gift dialog's tab strip and pager in step. On selection it records the tab on the
 * dialog, marks the tab's custom view and its title view as selected so their selected-state
 * styling applies, and moves the pager to the tab's position. On unselection it clears the
 * selected state on the same two views, and reselection changes nothing. At each step a null tab,
 * a missing custom view or a missing title view is skipped rather than dereferenced.
 */
package com.lantaren.ui.dialog.giftDialog;

import app.lantaren.binding.LantaRenMainBinding;

import android.view.View;

import com.emicaluclator.loancalculations.R;
import com.google.android.material.tabs.TabLayout;

public final class GiftTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final LantaRenGiftDialog dialog;

    public GiftTabSelectedListener(LantaRenGiftDialog lantaRenGiftDialog) {
        this.dialog = lantaRenGiftDialog;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        View customView;
        View findViewById;
        int position;
        LantaRenGiftDialog dialog = this.dialog;
        // The tab is stored before any null check, so a call with null sets the dialog's
        // selectedTab to null.
        dialog.selectedTab = tab;
        if (tab != null) {
            customView = tab.getCustomView();
        } else {
            customView = null;
        }
        if (customView != null) {
            customView.setSelected(true);
        }
        // The title view is looked up by id inside the custom view. A layout without
        // tv_gift_tab_title gives null, and that step is skipped.
        if (tab != null && (customView = tab.getCustomView()) != null) {
            findViewById = customView.findViewById(R.id.tv_gift_tab_title);
        } else {
            findViewById = null;
        }
        if (findViewById != null) {
            findViewById.setSelected(true);
        }
        // The pager page index is taken directly from the tab position, so tabs and pages must be
        // in the same order.
        if (tab != null) {
            position = tab.getPosition();
            ((LantaRenMainBinding) dialog.mBinding).pager.setCurrentItem(position);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
        View customView;
        View findViewById;
        if (tab != null) {
            customView = tab.getCustomView();
        } else {
            customView = null;
        }
        if (customView != null) {
            customView.setSelected(false);
        }
        if (tab != null && (customView = tab.getCustomView()) != null) {
            findViewById = customView.findViewById(R.id.tv_gift_tab_title);
        } else {
            findViewById = null;
        }
        if (findViewById == null) {
            return;
        }
        findViewById.setSelected(false);
    }

    /**
     * Reselecting the current tab leaves both the styling and the pager page as they are.
     */
    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
