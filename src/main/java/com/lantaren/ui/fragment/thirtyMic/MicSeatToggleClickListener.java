/*
 * Toggles the fragment's thirty-seat mic layout between collapsed and expanded. When a
 * ThirtyMicLayoutManager is found, it flips the fragment's expanded flag and requests a relayout.
 * It then passes the new state to the manager's page-change listener and shows the blur view only
 * while expanded. Item animations on the VIP seat list are paused across the switch. After an
 * expansion, the more-seats tooltip is shown only if the SPUtils flag under the fragment's tooltip
 * key is not yet set.
 */
package com.lantaren.ui.fragment.thirtyMic;

import binding.VoiceRoomVipMicBinding;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.emicaluclator.loancalculations.R;
import com.netease.nimlib.biz.c.d.abzjqhgw_2;
import com.lantaren.widgets.layoutmanager.ThirtyMicLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MicSeatToggleClickListener implements View.OnClickListener {
    public final ThirtyMicSeatLayoutFragment fragment;

    public MicSeatToggleClickListener(ThirtyMicSeatLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ThirtyMicSeatLayoutFragment fragment = this.fragment;
        ThirtyMicLayoutManager manager = fragment.findThirtyMicLayoutManager();
        if (manager != null) {
            // The seat list is looked up inside the child fragment at fragment_vip_mic_seat. If
            // that fragment or its view is absent, the animator steps are skipped but the toggle
            // still happens.
            Fragment vipSeatFragment = fragment.getChildFragmentManager().findFragmentById(R.id.fragment_vip_mic_seat);
            View vipSeatView;
            RecyclerView micRecyclerView;
            if (vipSeatFragment != null && (vipSeatView = vipSeatFragment.getView()) != null) {
                micRecyclerView = (RecyclerView) vipSeatView.findViewById(R.id.rv_voice_room_mic);
            } else {
                micRecyclerView = null;
            }
            // Item animations are suspended while the layout switches and restored afterwards
            RecyclerView.ItemAnimator itemAnimator = micRecyclerView != null ? micRecyclerView.getItemAnimator() : null;
            if (micRecyclerView != null) {
                micRecyclerView.setItemAnimator(null);
            }
            // XOR with true flips the flag. The listener call and the blur visibility below both
            // read the new value.
            fragment.expanded ^= true;
            manager.requestLayout();
            Function1<Boolean, Unit> listener = manager.getOnPageChangeListener();
            if (listener != null) {
                Boolean expanded = fragment.expanded;
                listener.invoke(expanded);
            }
            VoiceRoomVipMicBinding binding = (VoiceRoomVipMicBinding) fragment.getBinding();
            binding.blurView.setVisibility(fragment.expanded ? View.VISIBLE : View.GONE);
            if (micRecyclerView != null) {
                // This is posted to the list's queue, so it runs after this click handler returns.
                // It is given the list and the animator saved above.
                micRecyclerView.post(new abzjqhgw_2(19, micRecyclerView, itemAnimator));
            }
        }
        // The manager is looked up again, so the tooltip check runs only when a manager exists and
        // the state is now expanded.
        ThirtyMicLayoutManager currentManager = fragment.findThirtyMicLayoutManager();
        if (currentManager != null && fragment.expanded) {
            SPUtils preferences = SPUtils.getInstance("");
            String tipKey = fragment.getTooltipShownKey();
            if (tipKey == null) {
                // A null key fails here, before any preferences lookup.
                throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
            }
            // The tooltip is shown only on the first expansion
            if (!preferences.getBoolean(tipKey, false)) {
                // This call passes false, while SeatLayoutInitTask passes true. Storing the key as
                // true afterwards makes later expansions skip the tooltip.
                fragment.showMoreSeatsTooltip(false);
                SPUtils.getInstance("").put(tipKey, true);
                return;
            }
        }
    }
}
