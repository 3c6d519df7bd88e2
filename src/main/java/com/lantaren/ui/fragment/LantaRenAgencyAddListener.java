/*
 * Drives a fragment's paged list of agency review rows. Pull-to-refresh reloads from offset 0,
 * load-more continues from the number of rows already held, and taps on a row's child views send
 * an agree or refuse decision or open the applicant's profile. Every handler reads and writes the
 * fragment's itemCount, adapter data, guildId and view model directly. The adapter and view model
 * must therefore be in place before any callback fires. Each request gets a newly built callback
 * object that wraps the same fragment.
 */
package com.lantaren.ui.fragment;

import android.view.View;

import com.emicaluclator.loancalculations.R;
import com.example.common.basemvvm.AppRouter;
import com.lantaren.ui.viewmodel.AgencyReviewAddViewModel;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.model.AgencyReviewBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class LantaRenAgencyAddListener implements OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemViewClickListener {
    /**
     * Shared with every handler below. It is the only source of list state, offsets and the view
     * model.
     */
    public final LantaRenAgencyAddFragment fragment;

    public LantaRenAgencyAddListener(LantaRenAgencyAddFragment lantaRenAgencyAddFragment) {
        this.fragment = lantaRenAgencyAddFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LantaRenAgencyAddFragment lantaRenAgencyAddFragment = this.fragment;
        // Cleared before the next lines read it, so a refresh always asks for the first rows.
        lantaRenAgencyAddFragment.itemCount = 0;
        AgencyReviewAddViewModel agencyReviewAddViewModel = (AgencyReviewAddViewModel) lantaRenAgencyAddFragment.getViewModel();
        Integer i = lantaRenAgencyAddFragment.itemCount;
        String str = lantaRenAgencyAddFragment.guildId;
        agencyReviewAddViewModel.getAgencyReviewAddList(new LantaRenAgencyAddFragment.AdapterToggleOne(lantaRenAgencyAddFragment), i, str);
    }

    @Override
    public void onLoadMoreRequested() {
        LantaRenAgencyAddFragment lantaRenAgencyAddFragment = this.fragment;
        // The offset is the row count, not a page number. With 20 rows shown, the request passes
        // 20 and continues after them.
        lantaRenAgencyAddFragment.itemCount = lantaRenAgencyAddFragment.adapter.data.size();
        AgencyReviewAddViewModel agencyReviewAddViewModel = (AgencyReviewAddViewModel) lantaRenAgencyAddFragment.getViewModel();
        Integer i = lantaRenAgencyAddFragment.itemCount;
        String str = lantaRenAgencyAddFragment.guildId;
        agencyReviewAddViewModel.getAgencyReviewAddList(new LantaRenAgencyAddFragment.AdapterToggleTwo(lantaRenAgencyAddFragment), i, str);
    }

    @Override
    public void onMemberChildClick(int position, View view) {
        LantaRenAgencyAddFragment lantaRenAgencyAddFragment = this.fragment;
        // position comes from the adapter's click, so it indexes this same data list. A null row
        // skips every branch.
        AgencyReviewBean item = lantaRenAgencyAddFragment.adapter.data.get(position);
        if (item != null) {
            int id = view.getId();
            if (id == R.id.img_voice_room_agency_review_agree) {
                String id2 = item.getId();
                if (id2 != null) {
                    // onEnabledChanged(true) runs before the request. The request carries the row
                    // id, its position and the action string.
                    lantaRenAgencyAddFragment.onEnabledChanged(true);
                    ((AgencyReviewAddViewModel) lantaRenAgencyAddFragment.getViewModel()).approveApply(id2, position, "AGREE", new LantaRenAgencyAddFragment.RemoveItemOne(lantaRenAgencyAddFragment));
                }
                String string = lantaRenAgencyAddFragment.getString(R.string.text_success);
                kotlin.reflect.AppHelpers.showToast(string);
                return;
            }
            if (id == R.id.img_voice_room_agency_review_refuse) {
                String id3 = item.getId();
                if (id3 != null) {
                    lantaRenAgencyAddFragment.onEnabledChanged(true);
                    ((AgencyReviewAddViewModel) lantaRenAgencyAddFragment.getViewModel()).approveApply(id3, position, "REFUSE", new LantaRenAgencyAddFragment.RemoveItemTwo(lantaRenAgencyAddFragment));
                    return;
                }
                return;
            }
            // Only the avatar opens a profile, looked up by the row's user id. A null user id
            // leaves the tap without effect.
            if (id == R.id.img_voice_room_agency_review_avatar) {
                String userId = item.getUserId();
                if (userId != null) {
                    AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", userId);
                }
            }
        }
    }
}
