package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.example.common.widget.GradientTextView;

/**
 * Holds the views of a product pager: an inner content ConstraintLayout that is separate from the
 * root, an image, three gradient texts, a divider, a footer and a ViewPager2. The creator supplies
 * each view. getRoot returns only the outer root.
 */
public final class ProductPagerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    public final GradientTextView titleText;
    public final GradientTextView subtitleText;
    public final GradientTextView priceText;
    public final View dividerView;
    public final View footerView;
    public final ViewPager2 viewPager;

    /**
     * rootView and contentLayout share a type. Passing them in the wrong order still compiles but
     * changes which layout getRoot returns.
     */
    public ProductPagerBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ImageView imageView, GradientTextView titleText, GradientTextView subtitleText, GradientTextView priceText, View dividerView, View footerView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dividerView = dividerView;
        this.footerView = footerView;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
