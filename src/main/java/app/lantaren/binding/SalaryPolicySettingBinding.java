/*
 * Binds the views of the agency salary policy screen. inflate inflates the layout without a
 * parent, then finds the title bar, the common and free policy texts and the confirm button, in
 * that order. It wraps the title bar view in its own VoiceBackTitleBinding. If any lookup returns
 * null, it skips the remaining lookups and throws a NullPointerException naming that view's id.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

/**
 * Views of the agency salary policy screen (lantaren_activity_agency_salary_policy_setting): the
 * title bar, the two policy options and the confirm button.
 */
public final class SalaryPolicySettingBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * A binding built from the included title bar view.
     */
    public final VoiceBackTitleBinding titleBar;

    public final TextView commonOption;

    public final TextView freeOption;

    public final TextView confirmButton;

    public SalaryPolicySettingBinding(ConstraintLayout rootView, VoiceBackTitleBinding titleBar,
            TextView commonOption, TextView freeOption, TextView confirmButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.commonOption = commonOption;
        this.freeOption = freeOption;
        this.confirmButton = confirmButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SalaryPolicySettingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is neither attached nor given a container's layout
        // params.
        View rootView = inflater.inflate(R.layout.lantaren_activity_agency_salary_policy_setting, null, false);
        // id always holds the id being looked up, so after a failed lookup it names the missing
        // view; e.g. a layout without tv_policy_free throws naming that id.
        int id = R.id.title_bar;
        View titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar != null) {
            id = R.id.tv_policy_common;
            TextView common = ViewBindings.findChildViewById(rootView, id);
            if (common != null) {
                id = R.id.tv_policy_free;
                TextView free = ViewBindings.findChildViewById(rootView, id);
                if (free != null) {
                    id = R.id.tv_confirm;
                    TextView confirm = ViewBindings.findChildViewById(rootView, id);
                    if (confirm != null) {
                        // Throws ClassCastException if the layout root is not a ConstraintLayout.
                        return new SalaryPolicySettingBinding((ConstraintLayout) rootView,
                                VoiceBackTitleBinding.bind(titleBar), common, free, confirm);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
