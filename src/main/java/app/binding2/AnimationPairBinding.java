/*
 * Holds direct references to a ConstraintLayout root, a BlurView and two SVGAImageView2 views, so
 * callers use fields instead of looking views up by id.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.SVGAImageView2;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;

public final class AnimationPairBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final SVGAImageView2 secondAnimation;

    public final BlurView blurView;

    public final SVGAImageView2 firstAnimation;

    /**
     * Arguments come in the order blur, second, first, which differs from the field order, so
     * every call must follow this signature.
     */
    public AnimationPairBinding(
            final ConstraintLayout rootView,
            final BlurView blurView,
            final SVGAImageView2 secondAnimation,
            final SVGAImageView2 firstAnimation) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.secondAnimation = secondAnimation;
        this.firstAnimation = firstAnimation;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
