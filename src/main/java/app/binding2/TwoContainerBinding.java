/*
 * Keeps an outer ConstraintLayout, an inner one and a divider view. The constructor stores them,
 * and getRoot returns the outer one.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoContainerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout layoutInner;

    public final View viewDivider;

    /**
     * Both layouts share a type, so the first argument must be the outer root that getRoot
     * returns.
     */
    public TwoContainerBinding(ConstraintLayout rootLayout,
            ConstraintLayout layoutInner, View viewDivider) {
        this.rootLayout = rootLayout;
        this.layoutInner = layoutInner;
        this.viewDivider = viewDivider;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
