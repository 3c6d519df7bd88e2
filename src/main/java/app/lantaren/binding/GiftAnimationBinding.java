/*
 * Keeps the views of one gift animation layout: a ConstraintLayout root along with an
 * SVGAImageView2, a caption TextView and an ImageView. The constructor stores them as given, and
 * getRoot returns the root widened to View.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.SVGAImageView2;

public final class GiftAnimationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SVGAImageView2 svgaAnimation;
    public final TextView captionLabel;
    public final ImageView iconImage;

    /**
     * Nothing is null-checked; the references are kept as passed.
     */
    public GiftAnimationBinding(ConstraintLayout root,
            SVGAImageView2 svgaAnimation, TextView captionLabel,
            ImageView iconImage) {
        this.root = root;
        this.svgaAnimation = svgaAnimation;
        this.captionLabel = captionLabel;
        this.iconImage = iconImage;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
