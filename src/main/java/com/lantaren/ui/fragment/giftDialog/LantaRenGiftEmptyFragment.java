/*
 * Placeholder fragment for an empty gift page, whose listener, view and data hooks do nothing. Its
 * binding wraps the inflated lantaren_fragment_gift_empty layout in a LantaRenInfoItemBinding with
 * the extra argument 1, and the layout's root must be a FrameLayout for the cast to work.
 */
package com.lantaren.ui.fragment.giftDialog;

import androidx.viewbinding.ViewBinding;

import app.lantaren.binding.LantaRenInfoItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.emicaluclator.loancalculations.R;
import com.lantaren.base.BaseFragment;

public final class LantaRenGiftEmptyFragment extends BaseFragment {
    @Override // com.lantaren.base.BaseFragment
    public final void initListeners() {
    }

    @Override // com.lantaren.base.BaseFragment
    public final void initViews() {
    }

    @Override // com.lantaren.base.BaseFragment
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.lantaren_fragment_gift_empty, null, false);
        // A null inflation result fails here with a NullPointerException naming rootView instead
        // of passing null into the binding.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new LantaRenInfoItemBinding((FrameLayout) view, 1);
    }

    @Override // com.lantaren.base.BaseFragment
    public final void loadData() {
    }
}
