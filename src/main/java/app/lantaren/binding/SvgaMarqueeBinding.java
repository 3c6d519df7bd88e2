/*
 * Pairs an SVGAImageView with a MarqueeTextView inside a ConstraintLayout root, exposing each as a
 * final field; getRoot returns the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaMarqueeBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final SVGAImageView svgaImage;
    public final MarqueeTextView tvMarquee;

    /**
     * Both child views are stored as passed; no playback is started and no text is set here.
     */
    public SvgaMarqueeBinding(
            ConstraintLayout rootView,
            SVGAImageView svgaImage,
            MarqueeTextView tvMarquee) {
        this.rootView = rootView;
        this.svgaImage = svgaImage;
        this.tvMarquee = tvMarquee;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
