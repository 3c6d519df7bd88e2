/*
 * Binds a ConstraintLayout root and its one ConfirmSelectorGradientTV action button, both passed
 * in by the caller; getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class GradientButtonBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConfirmSelectorGradientTV actionButton;
    public GradientButtonBinding(
            ConstraintLayout root, ConfirmSelectorGradientTV actionButton
    ) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
