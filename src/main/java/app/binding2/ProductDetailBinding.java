/*
 * Holds the views of a product detail card: title, cover and avatar images, an animated image
 * view, price and original price texts, marquee name and description texts, a tag, two dividers
 * and a footer, all under a ConstraintLayout root. The creator supplies every view. getRoot
 * returns the root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.SVGAImageView2;

public final class ProductDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final ImageView coverImage;
    public final ImageView avatarImage;
    public final SVGAImageView2 animationView;
    public final TextView priceText;
    public final MarqueeTextView nameText;
    public final TextView originalPriceText;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView tagText;
    public final MarqueeTextView descText;
    public final View footerView;

    /**
     * There are thirteen parameters, many of the same type. Callers must keep the argument order
     * matching the fields, because swapping two TextViews or two Views still compiles.
     */
    public ProductDetailBinding(ConstraintLayout rootView, TextView titleText, ImageView coverImage, ImageView avatarImage, SVGAImageView2 animationView, TextView priceText, MarqueeTextView nameText, TextView originalPriceText, View topDivider, View bottomDivider, TextView tagText, MarqueeTextView descText, View footerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.animationView = animationView;
        this.priceText = priceText;
        this.nameText = nameText;
        this.originalPriceText = originalPriceText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.tagText = tagText;
        this.descText = descText;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
