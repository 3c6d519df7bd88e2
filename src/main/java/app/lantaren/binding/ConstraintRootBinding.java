package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BindingContracts;

/**
 * Wraps a bare ConstraintLayout with no child view fields. getRoot returns it unchanged.
 */
public final class ConstraintRootBinding implements BindingContracts.ViewBinding {
    public final ConstraintLayout rootView;

    public ConstraintRootBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
