/*
 * Binds a single custom gradient label inside a ConstraintLayout root. The constructor stores both
 * views, and getRoot returns the root, not the label.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lantaren.widgets.StateGradientTextView;

public final class StateTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final StateGradientTextView stateText;

    public StateTextBinding(ConstraintLayout rootView, StateGradientTextView stateText) {
        this.rootView = rootView;
        this.stateText = stateText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
