package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmGradientTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

/**
 * confirmButton and gradientButton have different view types, so the compiler rejects passing them
 * in swapped order; cancelLabel is a plain TextView and gets no such check.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConfirmSelectorGradientTV confirmButton;
    public final ConfirmGradientTextView gradientButton;
    public final TextView cancelLabel;

    public ConfirmDialogBinding(ConstraintLayout root,
            ConfirmSelectorGradientTV confirmButton,
            ConfirmGradientTextView gradientButton, TextView cancelLabel) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.gradientButton = gradientButton;
        this.cancelLabel = cancelLabel;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
