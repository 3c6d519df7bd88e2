/*
 * Holds a plain overlay View, an inner ConstraintLayout and an SVGAImageView2 under an outer
 * ConstraintLayout root, all fixed at construction. root and innerLayout share a type, and getRoot
 * returns the root field, not innerLayout.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.SVGAImageView2;

public final class SvgaOverlayPanel implements ViewBinding {

    public final ConstraintLayout root;

    public final View overlay;

    public final ConstraintLayout innerLayout;

    public final SVGAImageView2 svgaImage;

    public SvgaOverlayPanel(ConstraintLayout root,
            View overlay,
            ConstraintLayout innerLayout,
            SVGAImageView2 svgaImage) {
        this.root = root;
        this.overlay = overlay;
        this.innerLayout = innerLayout;
        this.svgaImage = svgaImage;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
