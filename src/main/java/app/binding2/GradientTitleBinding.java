/*
 * Keeps final references to a title block made of an SVGA animation view, a mask view, a
 * GradientTextView and a subtitle TextView under one ConstraintLayout root. The constructor stores
 * them unchanged, and getRoot returns that root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;
import com.example.common.widget.SVGAImageView2;

import androidx.viewbinding.ViewBinding;

public final class GradientTitleBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final SVGAImageView2 svgaAnimation;

    public final View viewMask;

    public final GradientTextView textGradient;

    public final TextView textSubtitle;

    /**
     * Each argument goes to the field of the same name, and none is checked, so a null passed here
     * stays null in its field.
     */
    public GradientTitleBinding(ConstraintLayout rootLayout,
            SVGAImageView2 svgaAnimation, View viewMask,
            GradientTextView textGradient, TextView textSubtitle) {
        this.rootLayout = rootLayout;
        this.svgaAnimation = svgaAnimation;
        this.viewMask = viewMask;
        this.textGradient = textGradient;
        this.textSubtitle = textSubtitle;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
