package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class VoiceroomFragmentWithdrawSalaryMyselfAccountBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final ConfirmSelectorGradientTV tvLabel6;
    public final TextView tvLabel5;
    public final TextView tvLabel4;
    public final TextView tvSubtitle;
    public final TextView tvLabel3;
    public final TextView tvLabel2;
    public final TextView tvLabel1;
    public final TextView tvTitle;
    public final TextView confirmButton;

    public VoiceroomFragmentWithdrawSalaryMyselfAccountBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ConfirmSelectorGradientTV tvLabel6, TextView tvLabel5, TextView tvLabel4, TextView tvSubtitle, TextView tvLabel3, TextView tvLabel2, TextView tvLabel1, TextView tvTitle, TextView confirmButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tvLabel6 = tvLabel6;
        this.tvLabel5 = tvLabel5;
        this.tvLabel4 = tvLabel4;
        this.tvSubtitle = tvSubtitle;
        this.tvLabel3 = tvLabel3;
        this.tvLabel2 = tvLabel2;
        this.tvLabel1 = tvLabel1;
        this.tvTitle = tvTitle;
        this.confirmButton = confirmButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
