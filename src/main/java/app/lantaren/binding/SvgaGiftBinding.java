package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.SVGAImageView2;

/**
 * Pairs an SVGAImageView2 with its ConstraintLayout root. The constructor stores both, and getRoot
 * returns the root.
 */
public final class SvgaGiftBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SVGAImageView2 svgaView;

    @Override
    public View getRoot() {
        return root;
    }

    public SvgaGiftBinding(ConstraintLayout root, SVGAImageView2 svgaView) {
        this.root = root;
        this.svgaView = svgaView;
    }
}
