/*
 * Holds a ConstraintLayout root and the BlurView inside it; callers reach the blur view by field
 * and attach the root returned by getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurView;

public final class BlurBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BlurView blurView;

    public BlurBinding(ConstraintLayout root, BlurView blurView) {
        this.root = root;
        this.blurView = blurView;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
