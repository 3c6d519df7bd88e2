/*
 * Gathers the views of a home banner section into final fields under one ConstraintLayout root.
 * These include a ViewPager2 for paging, a FrameLayout holder, two ConstraintLayout sections and
 * several gradient text views. The constructor copies its sixteen arguments in declaration order
 * and getRoot exposes the root, so the whole section is reached through getRoot and its pieces
 * through the fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.example.common.widget.GradientShadowTV;
import com.example.common.widget.GradientTextView;

import androidx.viewbinding.ViewBinding;

public final class HomeBannerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final FrameLayout frameBanner;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ConstraintLayout layoutTop;

    public final ConstraintLayout layoutBottom;

    public final TextView textTitle;

    public final GradientShadowTV gradientShadow;

    public final GradientTextView gradientOne;

    public final GradientTextView gradientTwo;

    /**
     * viewOne through viewFive are plain View fields of the same type, told apart only by their
     * position in the constructor.
     */
    public final View viewOne;

    public final View viewTwo;

    public final View viewThree;

    public final View viewFour;

    public final View viewFive;

    public final ViewPager2 pagerBanner;

    /**
     * Three ConstraintLayout parameters appear here: rootLayout, layoutTop and layoutBottom.
     * rootLayout must come first because getRoot returns it.
     */
    public HomeBannerBinding(ConstraintLayout rootLayout,
            FrameLayout frameBanner, ImageView imageOne,
            ImageView imageTwo, ConstraintLayout layoutTop,
            ConstraintLayout layoutBottom, TextView textTitle,
            GradientShadowTV gradientShadow, GradientTextView gradientOne,
            GradientTextView gradientTwo, View viewOne, View viewTwo,
            View viewThree, View viewFour, View viewFive,
            ViewPager2 pagerBanner) {
        this.rootLayout = rootLayout;
        this.frameBanner = frameBanner;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.textTitle = textTitle;
        this.gradientShadow = gradientShadow;
        this.gradientOne = gradientOne;
        this.gradientTwo = gradientTwo;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.viewFive = viewFive;
        this.pagerBanner = pagerBanner;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
