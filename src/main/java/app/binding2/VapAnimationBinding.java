/*
 * Wraps a ConstraintLayout root and one VapAnimView as fields. The constructor's vapAnimView
 * argument becomes animationView, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.vap.VapAnimView;

import androidx.viewbinding.ViewBinding;

public final class VapAnimationBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final VapAnimView animationView;

    public VapAnimationBinding(final ConstraintLayout rootView, final VapAnimView vapAnimView) {
        this.rootView = rootView;
        this.animationView = vapAnimView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
