package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmGradientTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

/**
 * Holds the views of one confirm dialog layout. All fields are final, set once in the constructor,
 * and never checked for null.
 * confirmButton and gradientButton have different view types, so the compiler rejects passing them
 * in swapped order; cancelLabel is a plain TextView and gets no such check.
 * Fields a constructor does not take stay null; root and rootView are always the same view.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConfirmSelectorGradientTV confirmButton;
    public final ConfirmGradientTextView gradientButton;
    public final TextView cancelLabel;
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

    public ConfirmDialogBinding(ConstraintLayout root,
            ConfirmSelectorGradientTV confirmButton,
            ConfirmGradientTextView gradientButton, TextView cancelLabel) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.gradientButton = gradientButton;
        this.cancelLabel = cancelLabel;
        this.rootView = root;
        this.contentLayout = null;
        this.tvTitle = null;
        this.tvSubtitle = null;
        this.tvLabel1 = null;
        this.tvLabel2 = null;
        this.tvLabel3 = null;
        this.tvLabel4 = null;
        this.tvLabel5 = null;
        this.tvLabel6 = null;
    }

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
        this.root = rootView;
        this.gradientButton = null;
        this.cancelLabel = null;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
