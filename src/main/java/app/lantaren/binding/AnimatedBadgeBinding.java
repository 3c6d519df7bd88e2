/*
 * Holds the views of a layout rooted at a ConstraintLayout, with an animation view and a caption
 * text, so callers reach each child through a final field instead of looking it up.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.SVGAImageView2;

public final class AnimatedBadgeBinding implements ViewBinding {
    public final SVGAImageView2 animationView;
    public final TextView captionText;
    public final ConstraintLayout rootLayout;

    public AnimatedBadgeBinding(ConstraintLayout rootLayout, SVGAImageView2 animationView, TextView captionText) {
        this.animationView = animationView;
        this.captionText = captionText;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
