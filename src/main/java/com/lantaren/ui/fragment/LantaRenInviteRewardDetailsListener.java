/*
 * Feeds the paged invite reward list and opens a user's profile from a row's avatar. loadedCount
 * is the shared offset: 0 on refresh, and the adapter's size on load-more. Refresh also reloads
 * the reward summary through getRewardDetails before the first page request. Load-more fetches
 * only the next page. Both page requests complete through a new ToggleLoadMore bound to the
 * fragment.
 */
package com.lantaren.ui.fragment;

import android.view.View;

import com.emicaluclator.loancalculations.R;
import com.example.common.basemvvm.AppRouter;
import com.lantaren.ui.viewmodel.LantaRenInviteDetailsViewModel;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.model.InviteRewardInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class LantaRenInviteRewardDetailsListener implements OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemViewClickListener {
    public final LantaRenInviteRewardDetailsFragment fragment;

    public LantaRenInviteRewardDetailsListener(LantaRenInviteRewardDetailsFragment lantaRenInviteRewardDetailsFragment) {
        this.fragment = lantaRenInviteRewardDetailsFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LantaRenInviteRewardDetailsFragment lantaRenInviteRewardDetailsFragment = this.fragment;
        // Reset before getPageInviteReward reads it below, so refresh asks for offset 0.
        lantaRenInviteRewardDetailsFragment.loadedCount = 0;
        ((LantaRenInviteDetailsViewModel) lantaRenInviteRewardDetailsFragment.getViewModel()).getRewardDetails();
        ((LantaRenInviteDetailsViewModel) lantaRenInviteRewardDetailsFragment.getViewModel()).getPageInviteReward(lantaRenInviteRewardDetailsFragment.loadedCount, new LantaRenInviteRewardDetailsFragment.ToggleLoadMore(lantaRenInviteRewardDetailsFragment));
    }

    @Override
    public void onLoadMoreRequested() {
        LantaRenInviteRewardDetailsFragment lantaRenInviteRewardDetailsFragment = this.fragment;
        // The offset is the number of rows already held. For example, 10 rows loaded means the
        // request passes 10.
        lantaRenInviteRewardDetailsFragment.loadedCount = lantaRenInviteRewardDetailsFragment.adapter.data.size();
        ((LantaRenInviteDetailsViewModel) lantaRenInviteRewardDetailsFragment.getViewModel()).getPageInviteReward(lantaRenInviteRewardDetailsFragment.loadedCount, new LantaRenInviteRewardDetailsFragment.ToggleLoadMore(lantaRenInviteRewardDetailsFragment));
    }

    @Override
    public void onMemberChildClick(int position, View view) {
        LantaRenInviteRewardDetailsFragment lantaRenInviteRewardDetailsFragment = this.fragment;
        // Taps on any other child view are ignored.
        if (view.getId() == R.id.img_voice_room_invite_reward_details_avatar) {
            InviteRewardInfo item = lantaRenInviteRewardDetailsFragment.adapter.data.get(position);
            // A null row gives a null id, so no navigation happens.
            String userId = item != null ? item.getUserId() : null;
            if (userId != null) {
                AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", userId);
            }
        }
    }
}
