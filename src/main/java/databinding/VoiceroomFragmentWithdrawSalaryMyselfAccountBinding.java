/*
 * Holds the views of the salary-withdrawal account fragment: a root and a content
 * ConstraintLayout, a ConfirmSelectorGradientTV confirm button, six numbered label TextViews, a
 * title and a subtitle. Every field is public final and set once by the constructor.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class VoiceroomFragmentWithdrawSalaryMyselfAccountBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final ConfirmSelectorGradientTV confirmButton;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final TextView tvLabel4;
    public final TextView tvLabel1;
    public final TextView tvLabel5;
    public final TextView tvLabel6;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    /**
     * Arguments bind by position, and the label order is tvLabel2, tvLabel3, tvLabel4, tvLabel1,
     * tvLabel5, tvLabel6. Passing them in numeric order would still compile but would put each
     * label view under the wrong field.
     */
    public VoiceroomFragmentWithdrawSalaryMyselfAccountBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ConfirmSelectorGradientTV confirmButton, TextView tvLabel2, TextView tvLabel3, TextView tvLabel4, TextView tvLabel1, TextView tvLabel5, TextView tvLabel6, TextView tvTitle, TextView tvSubtitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel1 = tvLabel1;
        this.tvLabel5 = tvLabel5;
        this.tvLabel6 = tvLabel6;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
