package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AgencyWithdrawPriceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView thirdText;
    public final TextView secondText;
    public final TextView firstText;

    public AgencyWithdrawPriceBinding(ConstraintLayout rootView, TextView thirdText, TextView secondText, TextView firstText) {
        this.rootView = rootView;
        this.thirdText = thirdText;
        this.secondText = secondText;
        this.firstText = firstText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
