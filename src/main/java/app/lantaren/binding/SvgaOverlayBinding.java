/*
 * Pairs a ConstraintLayout root with a single SVGAImageView2 held in svgaView; getRoot returns the
 * root, so the animation view is reached only through the field.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.SVGAImageView2;

import androidx.viewbinding.ViewBinding;

public final class SvgaOverlayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SVGAImageView2 svgaView;

    public SvgaOverlayBinding(ConstraintLayout rootView, SVGAImageView2 svgaImageView) {
        this.rootView = rootView;
        this.svgaView = svgaImageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
