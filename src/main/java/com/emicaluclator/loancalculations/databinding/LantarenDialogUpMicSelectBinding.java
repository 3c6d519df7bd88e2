/*
 * Binds the lantaren_dialog_up_mic_select layout. inflate creates its view, attaching it only when
 * asked, and bind resolves ten required children in a fixed order. The lookups sit in one labeled
 * block. The first null breaks out with id holding that view's id, and the code after the block
 * turns it into a resource name for the NullPointerException. A binding is constructed only once
 * all ten views are non-null.
 */
package com.emicaluclator.loancalculations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.emicaluclator.loancalculations.R;

public final class LantarenDialogUpMicSelectBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The binding only finds this view; nothing here configures the blur.
     */
    public final BlurView bgBlurView;
    public final TextView tvTitle;
    public final ViewPager2 vpMicSeatPager;
    public final RecyclerView rvWaitingMemberList;
    public final LinearLayout llIndicatorContainer;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    /**
     * Typed as plain View because the lookup asks for no subclass, so callers get only View
     * methods on both indicators.
     */
    public final View vIndicator1;
    public final View vIndicator2;
    public final TextView tvGuideText;

    /**
     * This constructor is public and accepts any views, null included, so only bind guarantees
     * non-null fields.
     */
    public LantarenDialogUpMicSelectBinding(ConstraintLayout rootView, BlurView bgBlurView, TextView tvTitle, ViewPager2 vpMicSeatPager, RecyclerView rvWaitingMemberList, LinearLayout llIndicatorContainer, TextView tvCancel, TextView tvConfirm, View vIndicator1, View vIndicator2, TextView tvGuideText) {
        this.rootView = rootView;
        this.bgBlurView = bgBlurView;
        this.tvTitle = tvTitle;
        this.vpMicSeatPager = vpMicSeatPager;
        this.rvWaitingMemberList = rvWaitingMemberList;
        this.llIndicatorContainer = llIndicatorContainer;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.vIndicator1 = vIndicator1;
        this.vIndicator2 = vIndicator2;
        this.tvGuideText = tvGuideText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload, and attachToParent true needs a non-null parent.
     */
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
            // For example, if v_indicator_2 is absent, eight lookups succeed and id is set to
            // R.id.v_indicator_2 just before the ninth. The break then carries that id to the
            // throw.
            id = R.id.bg_blur_view;
            BlurView bgBlurView = ViewBindings.findChildViewById(rootView, id);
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
            id = R.id.v_indicator_1;
            View vIndicator1 = ViewBindings.findChildViewById(rootView, id);
            if (vIndicator1 == null) {
                break missingId;
            }
            id = R.id.v_indicator_2;
            View vIndicator2 = ViewBindings.findChildViewById(rootView, id);
            if (vIndicator2 == null) {
                break missingId;
            }
            id = R.id.tv_guide_text;
            TextView tvGuideText = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideText == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast requires the root to be a
            // ConstraintLayout.
            return new LantarenDialogUpMicSelectBinding((ConstraintLayout) rootView, bgBlurView, tvTitle, vpMicSeatPager, rvWaitingMemberList, llIndicatorContainer, tvCancel, tvConfirm, vIndicator1, vIndicator2, tvGuideText);
        }
        // Runs only after a break, since a successful pass returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
