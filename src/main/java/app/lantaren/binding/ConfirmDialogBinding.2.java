package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

/**
 * Holds the views of one confirm dialog layout. All fields are final, set once in the constructor,
 * and never checked for null.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    public final ConfirmSelectorGradientTV confirmButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootView;

    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final TextView tvLabel4;
    public final TextView tvLabel5;
    public final TextView tvLabel6;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * rootView comes before contentLayout, and both are ConstraintLayout. Eight TextView
     * parameters follow in a row, so swapping two of them still compiles. Callers must keep this
     * exact order.
     */
    public ConfirmDialogBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            ConfirmSelectorGradientTV confirmButton,
            TextView tvTitle,
            TextView tvSubtitle,
            TextView tvLabel1,
            TextView tvLabel2,
            TextView tvLabel3,
            TextView tvLabel4,
            TextView tvLabel5,
            TextView tvLabel6) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
        this.tvLabel6 = tvLabel6;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
