/*
 * Holds an animation layout's ConstraintLayout root together with an SVGAImageView2 and a plain
 * ImageView named imgAnimation, all passed in by the caller.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.SVGAImageView2;

public final class SvgaBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final SVGAImageView2 svgaImgView;
    public final ImageView imgAnimation;

    /**
     * Fields are assigned as given; the binding does no lookup, so a null argument stays null.
     */
    public SvgaBinding(ConstraintLayout rootView, SVGAImageView2 svgaImgView,
                        ImageView imgAnimation) {
        this.rootView = rootView;
        this.svgaImgView = svgaImgView;
        this.imgAnimation=imgAnimation;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
