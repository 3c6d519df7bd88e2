package com.emicaluclator.loancalculations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.emicaluclator.loancalculations.R;

public final class LantarenDialogUpMicSelectBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View bgBlurView;
    public final TextView tvTitle;
    public final ViewPager2 vpMicSeatPager;
    public final RecyclerView rvWaitingMemberList;
    public final LinearLayout llIndicatorContainer;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    public LantarenDialogUpMicSelectBinding(ConstraintLayout rootView, View bgBlurView, TextView tvTitle, ViewPager2 vpMicSeatPager, RecyclerView rvWaitingMemberList, LinearLayout llIndicatorContainer, TextView tvCancel, TextView tvConfirm) {
        this.rootView = rootView;
        this.bgBlurView = bgBlurView;
        this.tvTitle = tvTitle;
        this.vpMicSeatPager = vpMicSeatPager;
        this.rvWaitingMemberList = rvWaitingMemberList;
        this.llIndicatorContainer = llIndicatorContainer;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LantarenDialogUpMicSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lantaren_dialog_up_mic_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LantarenDialogUpMicSelectBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bg_blur_view;
            View bgBlurView = ViewBindings.findChildViewById(rootView, id);
            if (bgBlurView == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.vp_mic_seat_pager;
            ViewPager2 vpMicSeatPager = ViewBindings.findChildViewById(rootView, id);
            if (vpMicSeatPager == null) {
                break missingId;
            }
            id = R.id.rv_waiting_member_list;
            RecyclerView rvWaitingMemberList = ViewBindings.findChildViewById(rootView, id);
            if (rvWaitingMemberList == null) {
                break missingId;
            }
            id = R.id.ll_indicator_container;
            LinearLayout llIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (llIndicatorContainer == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new LantarenDialogUpMicSelectBinding((ConstraintLayout) rootView, bgBlurView, tvTitle, vpMicSeatPager, rvWaitingMemberList, llIndicatorContainer, tvCancel, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
