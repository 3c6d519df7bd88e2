/*
 * Holds a marquee row's views: an animated image view, a background view, a gradient marquee text,
 * a title, a subtitle and a divider, all under a ConstraintLayout root. The creator passes in
 * every view. getRoot returns the root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.SVGAImageView2;

public final class MarqueeItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SVGAImageView2 animationView;
    public final View background;
    public final GradientMarqueeTextView marqueeText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View dividerView;

    public MarqueeItemBinding(ConstraintLayout rootView, SVGAImageView2 animationView, View background, GradientMarqueeTextView marqueeText, TextView titleText, TextView subtitleText, View dividerView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.background = background;
        this.marqueeText = marqueeText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
