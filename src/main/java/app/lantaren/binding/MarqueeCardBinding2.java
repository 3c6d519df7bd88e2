/*
 * Holds a card's icon, title and subtitle texts and a gradient marquee, rooted at the
 * ConstraintLayout that getRoot returns.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeTextView;

public final class MarqueeCardBinding2 implements ViewBinding {
    public final GradientMarqueeTextView marqueeText;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The root is the fourth argument, not the first; titleText and subtitleText share a type, so
     * swapping them compiles but exchanges the two texts.
     */
    public MarqueeCardBinding2(ImageView iconImage, TextView titleText, TextView subtitleText, ConstraintLayout rootLayout, GradientMarqueeTextView marqueeText) {
        this.marqueeText = marqueeText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
