package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

/**
 * Holds a ConstraintLayout root, a ConfirmSelectorGradientTV and a TextView. The creator finds
 * these views and passes them in, the constructor stores them without checks, and getRoot hands
 * back the root.
 */
public final class ConfirmSelectorBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final ConfirmSelectorGradientTV confirmSelector;
    public final TextView title;

    @Override
    public View getRoot() {
        return root;
    }

    public ConfirmSelectorBinding2(ConstraintLayout root, ConfirmSelectorGradientTV confirmSelector, TextView title) {
        this.root = root;
        this.confirmSelector = confirmSelector;
        this.title = title;
    }
}
