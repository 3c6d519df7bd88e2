/*
 * Pairs a ConstraintLayout root with one BlurView so the blur can be reached as a field, and
 * getRoot hands the root back for attaching.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;

public final class BlurOverlayBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final BlurView blurView;

    public BlurOverlayBinding(final ConstraintLayout rootView, final BlurView blurView) {
        this.rootView = rootView;
        this.blurView = blurView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
