/*
 * Wraps a single SVGAImageView2 overlay and its ConstraintLayout root. The overlay is reached
 * through svgaOverlay and the whole layout through getRoot.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.SVGAImageView2;

import androidx.viewbinding.ViewBinding;

public final class SvgaOverlayBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final SVGAImageView2 svgaOverlay;

    public SvgaOverlayBinding(ConstraintLayout rootLayout,
            SVGAImageView2 svgaOverlay) {
        this.rootLayout = rootLayout;
        this.svgaOverlay = svgaOverlay;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
