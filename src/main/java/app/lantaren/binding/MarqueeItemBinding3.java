/*
 * Keeps an item's icon, title, subtitle and gradient marquee views under a ConstraintLayout; its
 * fields and constructor order match MarqueeCardBinding2, so both are filled the same way.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeTextView;

public final class MarqueeItemBinding3 implements ViewBinding {
    public final GradientMarqueeTextView marqueeText;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView iconImage;

    /**
     * rootLayout comes fourth, after the three child views; getRoot returns whatever was passed
     * there.
     */
    public MarqueeItemBinding3(ImageView iconImage, TextView titleText, TextView subtitleText, ConstraintLayout rootLayout, GradientMarqueeTextView marqueeText) {
        this.marqueeText = marqueeText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
