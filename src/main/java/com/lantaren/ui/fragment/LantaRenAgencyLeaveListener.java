/*
 * Serves the paged list of agency leave reviews, with the same refresh, load-more and row-tap flow
 * as the join review list, through its own view model and callback types. The fragment's itemCount
 * is the shared offset: refresh sets it to 0, and load-more sets it to the adapter's current size
 * before each request. guildId is read from the fragment on every request, so a change to it
 * applies from the next refresh or load-more onward. The view model is cast to
 * AgencyReviewLeaveViewModel each time it is used.
 */
package com.lantaren.ui.fragment;

import android.view.View;

import com.emicaluclator.loancalculations.R;
import com.example.common.basemvvm.AppRouter;
import com.lantaren.ui.viewmodel.AgencyReviewLeaveViewModel;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.model.AgencyReviewBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class LantaRenAgencyLeaveListener implements OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemViewClickListener {
    public final LantaRenAgencyLeaveFragment fragment;

    public LantaRenAgencyLeaveListener(LantaRenAgencyLeaveFragment lantaRenAgencyLeaveFragment) {
        this.fragment = lantaRenAgencyLeaveFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LantaRenAgencyLeaveFragment lantaRenAgencyLeaveFragment = this.fragment;
        // Reset first so the value read two lines down, and so the offset sent, is 0.
        lantaRenAgencyLeaveFragment.itemCount = 0;
        AgencyReviewLeaveViewModel agencyReviewLeaveViewModel = (AgencyReviewLeaveViewModel) lantaRenAgencyLeaveFragment.getViewModel();
        Integer i = lantaRenAgencyLeaveFragment.itemCount;
        String str = lantaRenAgencyLeaveFragment.guildId;
        // Refresh passes AdapterToggleOne and load-more passes AdapterToggleTwo, so the two kinds
        // of request complete through different callbacks.
        agencyReviewLeaveViewModel.getAgencyReviewLeaveList(new LantaRenAgencyLeaveFragment.AdapterToggleOne(lantaRenAgencyLeaveFragment), i, str);
    }

    @Override
    public void onLoadMoreRequested() {
        LantaRenAgencyLeaveFragment lantaRenAgencyLeaveFragment = this.fragment;
        // The offset comes from the adapter's current rows. For example, 15 loaded rows mean the
        // next request starts at 15.
        lantaRenAgencyLeaveFragment.itemCount = lantaRenAgencyLeaveFragment.adapter.data.size();
        AgencyReviewLeaveViewModel agencyReviewLeaveViewModel = (AgencyReviewLeaveViewModel) lantaRenAgencyLeaveFragment.getViewModel();
        Integer i = lantaRenAgencyLeaveFragment.itemCount;
        String str = lantaRenAgencyLeaveFragment.guildId;
        agencyReviewLeaveViewModel.getAgencyReviewLeaveList(new LantaRenAgencyLeaveFragment.AdapterToggleTwo(lantaRenAgencyLeaveFragment), i, str);
    }

    /**
     * A null row or a null id leaves the click without effect. Agree and refuse differ only in the
     * action string passed to approveApply, and only the avatar opens a profile.
     */
    @Override
    public void onMemberChildClick(int position, View view) {
        LantaRenAgencyLeaveFragment lantaRenAgencyLeaveFragment = this.fragment;
        // The clicked position is used directly as an index into the adapter's data.
        AgencyReviewBean item = lantaRenAgencyLeaveFragment.adapter.data.get(position);
        if (item != null) {
            int id = view.getId();
            if (id == R.id.img_voice_room_agency_review_agree) {
                String id2 = item.getId();
                if (id2 != null) {
                    // onEnabledChanged(true) is called before approveApply sends the decision,
                    // with the row's position passed along.
                    lantaRenAgencyLeaveFragment.onEnabledChanged(true);
                    ((AgencyReviewLeaveViewModel) lantaRenAgencyLeaveFragment.getViewModel()).approveApply(id2, position, "AGREE", new LantaRenAgencyLeaveFragment.RemoveItemOne(lantaRenAgencyLeaveFragment));
                    return;
                }
                return;
            }
            if (id == R.id.img_voice_room_agency_review_refuse) {
                String id3 = item.getId();
                if (id3 != null) {
                    lantaRenAgencyLeaveFragment.onEnabledChanged(true);
                    ((AgencyReviewLeaveViewModel) lantaRenAgencyLeaveFragment.getViewModel()).approveApply(id3, position, "REFUSE", new LantaRenAgencyLeaveFragment.RemoveItemTwo(lantaRenAgencyLeaveFragment));
                    return;
                }
                return;
            }
            if (id == R.id.img_voice_room_agency_review_avatar) {
                String userId = item.getUserId();
                if (userId != null) {
                    AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", userId);
                }
            }
        }
    }
}
