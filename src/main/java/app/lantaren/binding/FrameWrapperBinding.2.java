package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a root layout and its content frame. abvqxjzf returns the root, never flContent.
 */
public final class FrameWrapperBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout flContent;

    public FrameWrapperBinding(final ConstraintLayout rootView,
            final FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
