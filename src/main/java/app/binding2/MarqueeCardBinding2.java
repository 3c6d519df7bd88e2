/*
 * Keeps references for a card with two images, two MarqueeTextView lines, a
 * ConfirmGradientTextView price and a divider, all under a ConstraintLayout root. The constructor
 * assigns each argument to its field, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class MarqueeCardBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final MarqueeTextView marqueeTitle;

    public final MarqueeTextView marqueeSubtitle;

    /**
     * Written with its fully qualified type because that class is not imported, unlike the other
     * custom widgets used here.
     */
    public final com.example.common.widget.gradientView.ConfirmGradientTextView gradientPrice;

    public final View viewDivider;

    /**
     * marqueeTitle and marqueeSubtitle share a type, so their argument order sets which line is
     * which.
     */
    public MarqueeCardBinding2(ConstraintLayout rootLayout, ImageView imageOne,
            ImageView imageTwo, MarqueeTextView marqueeTitle,
            MarqueeTextView marqueeSubtitle,
            com.example.common.widget.gradientView.ConfirmGradientTextView gradientPrice,
            View viewDivider) {
        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.marqueeTitle = marqueeTitle;
        this.marqueeSubtitle = marqueeSubtitle;
        this.gradientPrice = gradientPrice;
        this.viewDivider = viewDivider;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
