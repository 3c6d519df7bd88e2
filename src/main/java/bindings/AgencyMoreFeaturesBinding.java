package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The agency info header's "more features" include (include_agency_more_features), as
 * AgencyInfoTopFragment builds and reads it: the members, salary history and salary withdrawal
 * entries.
 */
public final class AgencyMoreFeaturesBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout memberContainer;

    public final LinearLayout salaryHistoryContainer;

    public final LinearLayout salaryWithdrawalContainer;

    public final int type;

    public AgencyMoreFeaturesBinding(LinearLayout rootView, LinearLayout memberContainer,
                              LinearLayout salaryHistoryContainer, LinearLayout salaryWithdrawalContainer,
                              int type) {
        this.rootView = rootView;
        this.memberContainer = memberContainer;
        this.salaryHistoryContainer = salaryHistoryContainer;
        this.salaryWithdrawalContainer = salaryWithdrawalContainer;
        this.type = type;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
