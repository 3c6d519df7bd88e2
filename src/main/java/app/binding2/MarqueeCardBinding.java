/*
 * Holds a card layout's views as fields: a background View, an inner ConstraintLayout, four
 * ImageViews, two GradientMarqueeVerticalTextView instances and a subtitle TextView, all beneath a
 * ConstraintLayout root. The object only stores references, so starting or stopping any marquee is
 * up to the code that uses it.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeVerticalTextView;

import androidx.viewbinding.ViewBinding;

public final class MarqueeCardBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final View cardBackground;

    public final ConstraintLayout contentContainer;

    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final ImageView iconThird;

    public final ImageView iconFourth;

    public final GradientMarqueeVerticalTextView marqueeTop;

    public final GradientMarqueeVerticalTextView marqueeBottom;

    public final TextView subtitleText;

    /**
     * Arguments match the field declaration order exactly, from root through subtitle. The four
     * icons and the two marquees share types, so their position alone decides which view each
     * field names.
     */
    public MarqueeCardBinding(final ConstraintLayout rootView,final  View cardBackground,final  ConstraintLayout contentContainer,final  ImageView iconFirst,final  ImageView iconSecond,final  ImageView iconThird,final  ImageView iconFourth,final  GradientMarqueeVerticalTextView marqueeTop,final  GradientMarqueeVerticalTextView marqueeBottom,final  TextView subtitleText) {
        this.rootView = rootView;
        this.cardBackground = cardBackground;
        this.contentContainer = contentContainer;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.marqueeTop = marqueeTop;
        this.marqueeBottom = marqueeBottom;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
