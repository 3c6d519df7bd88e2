package com.lantaren.ui.fragment.thirtyMic;

import abgcqkmw.abneyxcz_2;

import databinding.ThirtyMicSeatBinding;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.emicaluclator.loancalculations.R;
import com.netease.nimlib.biz.c.d.abzjqhgw_2;
import com.lantaren.widgets.layoutmanager.ThirtyMicLayoutManager;

/**
 * Click handler that toggles the mic layout between expanded and collapsed. On an expansion whose
 * stored flag is not yet set, it also shows the tooltip.
 */
public final class MicSeatToggleClickListener implements View.OnClickListener {
    public final ThirtyMicSeatLayoutFragment fragment;

    public MicSeatToggleClickListener(ThirtyMicSeatLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ThirtyMicSeatLayoutFragment fragment = this.fragment;
        ThirtyMicLayoutManager manager = fragment.getMicLayoutManager();
        if (manager != null) {
            Fragment vipSeatFragment = fragment.getChildFragmentManager().findFragmentById(R.id.fragment_vip_mic_seat);
            View vipSeatView;
            RecyclerView micRecyclerView;
            // The recycler view is reachable only once the child fragment has a view. Without it,
            // the animator is neither removed nor restored.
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
            // XOR with true flips the flag. requestLayout makes the manager lay out again in the
            // new mode.
            manager.expanded ^= true;
            manager.requestLayout();
            abneyxcz_2 listener = manager.onExpandChangedListener;
            if (listener != null) {
                Boolean expanded = manager.expanded;
                ((ThirtyMicSeatLayoutFragment$setupLayoutManager$1) listener).invoke(expanded);
            }
            ThirtyMicSeatBinding binding = (ThirtyMicSeatBinding) fragment.getBinding();
            binding.expandedView.setVisibility(manager.expanded ? View.VISIBLE : View.GONE);
            if (micRecyclerView != null) {
                // Posted so that it runs after the pending layout pass rather than during it.
                micRecyclerView.post(new abzjqhgw_2(19, micRecyclerView, itemAnimator));
            }
        }
        // The manager is read again. When it is null or collapsed, the handler ends without
        // touching preferences.
        ThirtyMicLayoutManager currentManager = fragment.getMicLayoutManager();
        if (currentManager != null && currentManager.expanded) {
            SPUtils preferences = SPUtils.getInstance("");
            String tipKey = fragment.expandTipKey;
            if (tipKey == null) {
                throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
            }
            // The tooltip is shown only on the first expansion
            if (!preferences.getBoolean(tipKey, false)) {
                fragment.showTooltip(false);
                // Storing true under the key keeps the tooltip from showing on later expansions.
                // apply() writes asynchronously.
                SPUtils.getInstance("").put(tipKey, true);
                return;
            }
        }
    }
}
