/*
 * Holds direct references to the views of one card-detail layout so callers can reach each child
 * without repeated lookups. The constructor stores each argument into the final field of the same
 * name, and getRoot hands back the top ConstraintLayout. Nothing here looks up or checks views, so
 * whoever builds the instance decides which view ends up in each field.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;
import com.example.common.widget.SVGAImageView2;

import androidx.viewbinding.ViewBinding;

public final class CardDetailBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final View viewCover;

    public final View viewDividerTop;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    /**
     * This is one of two SVGAImageView2 fields (svgaEffect is the other), so code driving an
     * animation must pick the field by name, not by type.
     */
    public final SVGAImageView2 svgaBadge;

    public final GradientTextView textGradient;

    public final ImageView imageFour;

    public final TextView textOne;

    public final View viewFooter;

    public final SVGAImageView2 svgaEffect;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    public final TextView textSix;

    /**
     * Arguments are purely positional and many share a type: six TextView, four ImageView and
     * three View. Swapping two of them compiles and silently mislabels the fields.
     */
    public CardDetailBinding(ConstraintLayout rootLayout, View viewCover,
            View viewDividerTop, ImageView imageOne, ImageView imageTwo,
            ImageView imageThree, SVGAImageView2 svgaBadge,
            GradientTextView textGradient, ImageView imageFour,
            TextView textOne, View viewFooter,
            SVGAImageView2 svgaEffect, TextView textTwo,
            TextView textThree, TextView textFour, TextView textFive,
            TextView textSix) {
        this.rootLayout = rootLayout;
        this.viewCover = viewCover;
        this.viewDividerTop = viewDividerTop;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.svgaBadge = svgaBadge;
        this.textGradient = textGradient;
        this.imageFour = imageFour;
        this.textOne = textOne;
        this.viewFooter = viewFooter;
        this.svgaEffect = svgaEffect;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
