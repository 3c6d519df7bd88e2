/*
 * Handles the invite-to-mic dialog's pull-to-refresh and per-member button taps, reading and
 * writing the dialog's paging index, adapter and selected mic number directly.
 */
package com.lantaren.ui.dialog;

import android.content.Context;
import android.view.View;

import com.net.retrofit.bean.InviteUpMicListResponse;
import com.lantaren.base.RoomStateListener;
import com.lantaren.ui.viewmodel.InviteUpMicViewModel;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class InviteDialogClickListener implements OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemViewClickListener {

    public final InviteUpMicDialog dialog;

    public InviteDialogClickListener(InviteUpMicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        InviteUpMicDialog dialog = this.dialog;
        // Refresh restarts paging: pageIndex is reset before the request so the first page is
        // fetched.
        dialog.pageIndex = 0;
        dialog.getInviteViewModel().getUserList(dialog.pageIndex);
    }

    @Override
    public void onMemberChildClick(int position, View view) {
        InviteUpMicDialog dialog = this.dialog;
        InviteUpMicListResponse.User user = (InviteUpMicListResponse.User) dialog.inviteApplyAdapter.getItem(position);
        // Positions with no item are ignored.
        if (user == null) return;
        InviteUpMicViewModel viewModel = dialog.getInviteViewModel();
        Context context = dialog.requireContext();
        // The host context is passed on as a RoomStateListener only if it implements that
        // interface; otherwise null goes through, together with the mic number already chosen in
        // the dialog.
        viewModel.inviteUserUpMic(context instanceof RoomStateListener ? (RoomStateListener) context : null, user, dialog.selectMicNum);
    }
}
