/*
 * Holds the views of a card whose ConstraintLayout root contains a BlurView and two SVGAImageView2
 * views; it is built only through its constructor and does no layout lookup of its own.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.SVGAImageView2;
import eightbitlab.com.blurview.BlurView;

public final class ProfileCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurView blurView;
    public final SVGAImageView2 firstAnimation;
    public final SVGAImageView2 secondAnimation;
    public final BlurView rootLayout;

    public ProfileCardBinding(ConstraintLayout rootView, BlurView blurView, SVGAImageView2 firstAnimation, SVGAImageView2 secondAnimation) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        // rootLayout is not a separate view: it aliases blurView, so both fields point to the same
        // object and a change made through one shows in the other.
        this.rootLayout = blurView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
