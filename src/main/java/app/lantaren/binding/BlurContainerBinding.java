/*
 * Groups a ConstraintLayout root with a BlurView3 and the LinearLayout contentLayout, giving typed
 * access to both children; getRoot returns the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.BlurView3;

public final class BlurContainerBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final BlurView3 blurView;
    public final LinearLayout contentLayout;

    /**
     * Stores the three views as passed, with no null or type checks beyond the parameter types.
     */
    public BlurContainerBinding(
            ConstraintLayout rootView,
            BlurView3 blurView,
            LinearLayout contentLayout) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
