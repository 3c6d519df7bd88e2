/*
 * Pairs a ConfirmSelectorGradientTV with a plain TextView label under a ConstraintLayout root. The
 * constructor stores the three views, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

import androidx.viewbinding.ViewBinding;

public final class SelectorGradientBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ConfirmSelectorGradientTV gradientSelector;

    public final TextView textLabel;

    /**
     * No argument is checked, so a null passed here stays null in its field.
     */
    public SelectorGradientBinding(ConstraintLayout rootLayout,
            ConfirmSelectorGradientTV gradientSelector, TextView textLabel) {
        this.rootLayout = rootLayout;
        this.gradientSelector = gradientSelector;
        this.textLabel = textLabel;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
