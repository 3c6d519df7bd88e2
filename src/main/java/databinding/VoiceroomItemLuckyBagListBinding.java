/*
 * Holds one lucky-bag list item: a root ConstraintLayout, a floating SVGAImageView2 and a caption
 * TextView.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.SVGAImageView2;

public final class VoiceroomItemLuckyBagListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SVGAImageView2 svgaLuckyBagFloat;
    public final TextView captionText;
    public final SVGAImageView2 blurView;
    public final SVGAImageView2 listView;

    public VoiceroomItemLuckyBagListBinding(ConstraintLayout rootView, SVGAImageView2 svgaLuckyBagFloat, TextView captionText) {
        this.rootView = rootView;
        this.svgaLuckyBagFloat = svgaLuckyBagFloat;
        this.captionText = captionText;
        // blurView and listView are not constructor parameters. Both point at the same
        // SVGAImageView2 as svgaLuckyBagFloat, so a change through any of the three names affects
        // one view.
        this.blurView = svgaLuckyBagFloat;
        this.listView = svgaLuckyBagFloat;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
