package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs the root with a single FrameLayout, exposed as frameContainer.
 * Holds a root layout and its content frame. abvqxjzf returns the root, never flContent.
 */
public final class FrameWrapperBinding implements ViewBinding {
    public final FrameLayout frameContainer;
    public final FrameLayout flContent;
    public final ConstraintLayout rootView;

    public FrameWrapperBinding(ConstraintLayout rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameContainer = frameLayout;
        this.flContent = frameLayout;
    }

    /**
     * Returns the root given at construction.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
