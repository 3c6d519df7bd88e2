/*
 * Bundles the root ConstraintLayout and its SVGAImageView2 for the lucky-bag animation fragment.
 * Both are stored once in the constructor, and getRoot hands back the root to whoever attaches the
 * view.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.SVGAImageView2;

public final class VoiceroomFragmentSendLuckyBagAnimBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SVGAImageView2 svgaLuckyBag;

    public VoiceroomFragmentSendLuckyBagAnimBinding(ConstraintLayout rootView, SVGAImageView2 svgaLuckyBag) {
        this.rootView = rootView;
        this.svgaLuckyBag = svgaLuckyBag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
