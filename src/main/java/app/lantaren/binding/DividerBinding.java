/*
 * Holds a ConstraintLayout root and a single divider View; the constructor only stores the two
 * references and getRoot returns the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DividerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;

    public DividerBinding(ConstraintLayout root, View divider) {
        this.root = root;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
