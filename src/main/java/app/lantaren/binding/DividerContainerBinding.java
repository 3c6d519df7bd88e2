/*
 * Holds a ConstraintLayout root with a FrameLayout container and a divider view. The constructor
 * stores the three views without checks, and getRoot returns the root rather than the container.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DividerContainerBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final View divider;

    public DividerContainerBinding(ConstraintLayout root, FrameLayout container, View divider) {
        this.root = root;
        this.container = container;
        this.divider = divider;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }
}
