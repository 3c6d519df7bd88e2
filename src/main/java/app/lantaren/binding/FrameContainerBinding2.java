/*
 * Pairs a ConstraintLayout root with a single FrameLayout child, storing exactly the two views
 * passed to the constructor; getRoot returns the root so the caller can attach or show it.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameContainerBinding2 implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout frameContainer;

    public FrameContainerBinding2(final ConstraintLayout rootView,
            final FrameLayout frameContainer) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
