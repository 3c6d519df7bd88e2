/*
 * Handles the paged agency policy list: refresh, load-more, and taps on a row's agree, refuse,
 * avatar and health badge views. The fragment's pageIndex field carries the request offset. It
 * holds a row count, not a page number: refresh sets it to 0 and load-more sets it to the
 * adapter's size. Each list request passes the fragment's guildId and a new listener object bound
 * to the fragment. Agree and refuse send the row id with the action string AGREE or REFUSE.
 */
package com.lantaren.ui.fragment;

import android.view.View;

import com.emicaluclator.loancalculations.R;
import com.example.common.basemvvm.AppRouter;
import com.lantaren.ui.viewmodel.AgencyReviewViewModel;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.model.AgencyReviewBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class LantaRenAgencyPolicyListener implements OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemViewClickListener {
    public final LantaRenAgencyPolicyFragment fragment;

    public LantaRenAgencyPolicyListener(LantaRenAgencyPolicyFragment lantaRenAgencyPolicyFragment) {
        this.fragment = lantaRenAgencyPolicyFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LantaRenAgencyPolicyFragment lantaRenAgencyPolicyFragment = this.fragment;
        // Set to 0 before it is read, so a refresh always starts at the first row.
        lantaRenAgencyPolicyFragment.pageIndex = 0;
        AgencyReviewViewModel agencyReviewViewModel = (AgencyReviewViewModel) lantaRenAgencyPolicyFragment.getViewModel();
        Integer i = lantaRenAgencyPolicyFragment.pageIndex;
        String str = lantaRenAgencyPolicyFragment.guildId;
        agencyReviewViewModel.getAgencyPolicyList(new LantaRenAgencyPolicyInitListener1(lantaRenAgencyPolicyFragment), i, str);
    }

    @Override
    public void onLoadMoreRequested() {
        LantaRenAgencyPolicyFragment lantaRenAgencyPolicyFragment = this.fragment;
        // With 30 rows loaded, pageIndex becomes 30 and the request continues after them.
        lantaRenAgencyPolicyFragment.pageIndex = lantaRenAgencyPolicyFragment.adapter.data.size();
        AgencyReviewViewModel agencyReviewViewModel = (AgencyReviewViewModel) lantaRenAgencyPolicyFragment.getViewModel();
        Integer i = lantaRenAgencyPolicyFragment.pageIndex;
        String str = lantaRenAgencyPolicyFragment.guildId;
        agencyReviewViewModel.getAgencyPolicyList(new LantaRenAgencyPolicyInitListener2(lantaRenAgencyPolicyFragment), i, str);
    }

    @Override
    public void onMemberChildClick(int position, View view) {
        LantaRenAgencyPolicyFragment lantaRenAgencyPolicyFragment = this.fragment;
        // A null row at this position ends the click with no effect.
        AgencyReviewBean item = lantaRenAgencyPolicyFragment.adapter.data.get(position);
        if (item != null) {
            int id = view.getId();
            if (id == R.id.img_voice_room_agency_review_agree) {
                String id2 = item.getId();
                if (id2 != null) {
                    // onEnabledChanged(true) is called before the decision request is sent.
                    lantaRenAgencyPolicyFragment.onEnabledChanged(true);
                    ((AgencyReviewViewModel) lantaRenAgencyPolicyFragment.getViewModel()).approveApply(id2, position, "AGREE", new LantaRenAgencyPolicyInitListener3a(lantaRenAgencyPolicyFragment));
                    return;
                }
                return;
            }
            if (id == R.id.img_voice_room_agency_review_refuse) {
                String id3 = item.getId();
                if (id3 != null) {
                    lantaRenAgencyPolicyFragment.onEnabledChanged(true);
                    ((AgencyReviewViewModel) lantaRenAgencyPolicyFragment.getViewModel()).approveApply(id3, position, "REFUSE", new LantaRenAgencyPolicyInitListener3b(lantaRenAgencyPolicyFragment));
                    return;
                }
                return;
            }
            // A null user id returns without trying the badge check that follows.
            if (id == R.id.img_voice_room_agency_review_avatar) {
                String userId = item.getUserId();
                if (userId != null) {
                    AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", userId);
                    return;
                }
                return;
            }
            // Only the user id is checked. Nickname, avatar and settlement policy are added to the
            // route as returned, even when null.
            if (id == R.id.cv_voice_room_agency_health_badge && item.getUserId() != null) {
                com.netease.nimlib.m.ScreenHelpers.routeWithStrings("/voice_agency_two_weeks_policy_anchor/activity/health_detail", "userId", item.getUserId(), "userName", item.getNickname()).withString("userAvatar", item.getAvatar()).withString("salaryPolicy", item.getSettlementPolicy()).navigation();
            }
        }
    }
}
