/*
 * Pairs a ConstraintLayout root with one FrameLayout child exposed as container; getRoot returns
 * the root, not the frame.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    public final FrameLayout container;
    public final ConstraintLayout rootView;

    /**
     * Both views are stored as given, with no null check.
     */
    public FrameContainerBinding(ConstraintLayout rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.container = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
