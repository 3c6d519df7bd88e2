package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import abmmnxaz.abzjqhgw_2;

/**
 * Pairs the root with a single FrameLayout, exposed as frameContainer.
 */
public final class FrameWrapperBinding implements abzjqhgw_2 {
    public final FrameLayout frameContainer;
    public final ConstraintLayout rootView;

    public FrameWrapperBinding(ConstraintLayout rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameContainer = frameLayout;
    }

    /**
     * Returns the root given at construction.
     */
    @Override
    public final View abvqxjzf() {
        return this.rootView;
    }
}
