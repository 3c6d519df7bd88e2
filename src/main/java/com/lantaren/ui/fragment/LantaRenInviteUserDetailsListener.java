/*
 * Feeds the paged list of invited users and opens a user's profile from a row's avatar.
 * loadedCount is the shared offset: 0 on refresh, and the adapter's size on load-more. Refresh
 * also reloads the invite description through getInviteUserDesc before the first page request.
 * Refresh completes through ToggleLoadMore2 and load-more through ToggleLoadMore3, so each path
 * has its own callback type.
 */
package com.lantaren.ui.fragment;

import android.view.View;

import com.emicaluclator.loancalculations.R;
import com.example.common.basemvvm.AppRouter;
import com.lantaren.ui.viewmodel.LantaRenInviteDetailsViewModel;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.model.InviteUserInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class LantaRenInviteUserDetailsListener implements OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemViewClickListener {
    public final LantaRenInviteUserDetailsFragment fragment;

    public LantaRenInviteUserDetailsListener(LantaRenInviteUserDetailsFragment lantaRenInviteUserDetailsFragment) {
        this.fragment = lantaRenInviteUserDetailsFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LantaRenInviteUserDetailsFragment lantaRenInviteUserDetailsFragment = this.fragment;
        // Reset first so the page request below sends offset 0.
        lantaRenInviteUserDetailsFragment.loadedCount = 0;
        ((LantaRenInviteDetailsViewModel) lantaRenInviteUserDetailsFragment.getViewModel()).getInviteUserDesc();
        ((LantaRenInviteDetailsViewModel) lantaRenInviteUserDetailsFragment.getViewModel()).getPageInviteUsers(lantaRenInviteUserDetailsFragment.loadedCount, new LantaRenInviteUserDetailsFragment.ToggleLoadMore2(lantaRenInviteUserDetailsFragment));
    }

    @Override
    public void onLoadMoreRequested() {
        LantaRenInviteUserDetailsFragment lantaRenInviteUserDetailsFragment = this.fragment;
        // Derived from the adapter's rows. For example, 25 rows shown means the request continues
        // at 25.
        lantaRenInviteUserDetailsFragment.loadedCount = lantaRenInviteUserDetailsFragment.adapter.data.size();
        ((LantaRenInviteDetailsViewModel) lantaRenInviteUserDetailsFragment.getViewModel()).getPageInviteUsers(lantaRenInviteUserDetailsFragment.loadedCount, new LantaRenInviteUserDetailsFragment.ToggleLoadMore3(lantaRenInviteUserDetailsFragment));
    }

    @Override
    public void onMemberChildClick(int position, View view) {
        String userId;
        LantaRenInviteUserDetailsFragment lantaRenInviteUserDetailsFragment = this.fragment;
        if (view.getId() == R.id.img_voice_room_invite_user_details_avatar) {
            InviteUserInfo item = lantaRenInviteUserDetailsFragment.adapter.data.get(position);
            // One check covers both a null row and a null user id, and returns before navigating.
            if (item == null || (userId = item.getUserId()) == null) {
                return;
            }
            AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", userId);
        }
    }
}
