/*
 * Inflates the pk-ranking top-bar layout, checks that three required child views exist, and wraps
 * the root in a ConstraintRootBinding. A tap anywhere on the root goes to a
 * NavigationClickListener, which is removed again when the view is destroyed. Data loading and
 * view setup do nothing.
 */
package com.lantaren.ui.fragment.lantarenTopBar;

import app.lantaren.binding.ConstraintRootBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.example.common.official.NavigationClickListener;
import com.lantaren.base.BaseFragment;

import androidx.viewbinding.ViewBindings;

public final class LantaRenTopBarPkRankingFragment extends BaseFragment {

    @Override
    public final void loadData() {

    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.lantaren_fragment_top_bar_pk_ranking, null, false);
        // missingId follows the view being checked, so the exception names the first required
        // child not found. For example, if the banner exists but iv_ranking_list does not, the
        // message names iv_ranking_list.
        int missingId = R.id.banner_ranking;
        if ((TextView) ViewBindings.findChildViewById(view, R.id.banner_ranking) != null) {
            missingId = R.id.iv_ranking_list;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_ranking_list) != null) {
                missingId = R.id.iv_ranking_list_bg;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_ranking_list_bg) != null) {
                    // This is reached only when all three children exist, and the cast requires
                    // the layout's root to be a ConstraintLayout.
                    return new ConstraintRootBinding((ConstraintLayout) view);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initListeners() {
        ((ConstraintRootBinding) getBinding()).rootView.setOnClickListener(new NavigationClickListener(21));
    }

    /**
     * The root's listener is cleared before the base class teardown runs, undoing initListeners.
     */
    @Override
    public final void onDestroyView() {
        ((ConstraintRootBinding) getBinding()).rootView.setOnClickListener(null);
        super.onDestroyView();
    }
}
