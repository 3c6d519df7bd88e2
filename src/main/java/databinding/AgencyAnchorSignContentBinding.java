/*
 * Binds a sign-up text block made of a ConstraintLayout with a title TextView and a
 * rule/policy/terms TextView. There is no inflate method, so the block's root must come from a
 * layout that already includes it, and bind is the only way to build the binding.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

/**
 * The sign-up text block that fragment_agency_anchor_sign includes as @id/content_layout.
 */
public final class AgencyAnchorSignContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final TextView tvRulePolicyAndTerms;

    public AgencyAnchorSignContentBinding(ConstraintLayout rootView, TextView tvTitle, TextView tvRulePolicyAndTerms) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvRulePolicyAndTerms = tvRulePolicyAndTerms;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the included block's own ConstraintLayout, since the two TextViews are
     * searched below it and it is cast on success.
     */
    public static AgencyAnchorSignContentBinding bind(View rootView) {
        int id;
        missingId: {
            // tv_title is checked first, so when both views are missing the exception names
            // tv_title.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_rule_policy_and_terms;
            TextView tvRulePolicyAndTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvRulePolicyAndTerms == null) {
                break missingId;
            }

            // Both TextViews are non-null here, since either lookup failing breaks out before this
            // line.
            return new AgencyAnchorSignContentBinding((ConstraintLayout) rootView, tvTitle, tvRulePolicyAndTerms);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
