/*
 * Holds three TextViews and their ConstraintLayout root, all passed in through the constructor. It
 * has no inflate or bind, so the views must be found elsewhere.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AgencyWithdrawPriceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * The three texts share one type, so the argument order alone decides which view becomes
     * firstText, secondText and thirdText.
     */
    public AgencyWithdrawPriceBinding(ConstraintLayout rootView, TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
