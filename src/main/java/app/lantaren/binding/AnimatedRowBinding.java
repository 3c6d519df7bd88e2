/*
 * Keeps the views of a row layout: an icon, an animation view, title and subtitle texts and a
 * divider, each set once and rooted at the ConstraintLayout that getRoot returns.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.SVGAImageView2;

public final class AnimatedRowBinding implements ViewBinding {
    public final SVGAImageView2 animationView;
    public final View divider;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * titleText and subtitleText are both TextView, so passing them in the wrong order compiles
     * but swaps the two texts.
     */
    public AnimatedRowBinding(ConstraintLayout rootLayout, ImageView iconImage, SVGAImageView2 animationView, TextView titleText, TextView subtitleText, View divider) {
        this.animationView = animationView;
        this.divider = divider;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
