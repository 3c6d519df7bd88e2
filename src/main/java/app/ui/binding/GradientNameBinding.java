/*
 * Bundles the views of a layout with three icons and three text slots (top, bottom and side). Each
 * slot pairs a VerticalGradientMarqueeTextView with a MarqueeTextView. References are final and
 * fixed by the constructor, and getRoot exposes the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.VerticalGradientMarqueeTextView;

public final class GradientNameBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    /**
     * Each gradient text field is declared just before its plain MarqueeTextView partner, and the
     * constructor expects them in that same alternating order.
     */
    public final VerticalGradientMarqueeTextView topGradientText;
    public final MarqueeTextView topText;
    public final VerticalGradientMarqueeTextView bottomGradientText;
    public final MarqueeTextView bottomText;
    public final VerticalGradientMarqueeTextView sideGradientText;
    public final MarqueeTextView sideText;

    /**
     * Ten arguments, mostly of shared types. Swapping two of the same type compiles without error,
     * so keep the order matching the fields.
     */
    public GradientNameBinding(ConstraintLayout root, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, VerticalGradientMarqueeTextView topGradientText, MarqueeTextView topText, VerticalGradientMarqueeTextView bottomGradientText, MarqueeTextView bottomText, VerticalGradientMarqueeTextView sideGradientText, MarqueeTextView sideText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.topGradientText = topGradientText;
        this.topText = topText;
        this.bottomGradientText = bottomGradientText;
        this.bottomText = bottomText;
        this.sideGradientText = sideGradientText;
        this.sideText = sideText;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
