/*
 * Holds the root ConstraintLayout and a BlurView3 child for a blur layout, handed in by the
 * caller, and exposes the root through getRoot.
 */
package talnebex;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.BlurView3;

public final class BlurBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final BlurView3 blurView;

    /**
     * Stores the two views exactly as given, with no lookup or null check.
     */
    public BlurBinding(ConstraintLayout rootView,

                       BlurView3 blurView) {
        this.root = rootView;
        this.blurView = blurView;

    }

    @Override
    public final View getRoot() {
        return root;
    }


}
