/*
 * Holds three icons, two linear rows, a name text and two marquee title views inside a content
 * layout under a ConstraintLayout root. The constructor stores each view unchecked, and getRoot
 * returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.MarqueeTextView;

public final class ThreeIconBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootView;

    public final GradientMarqueeTextView tvGradientTitle;

    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final ImageView ivThird;
    public final LinearLayout llFirst;
    public final LinearLayout llSecond;
    public final MarqueeTextView tvMarquee;
    public final TextView tvName;

    /**
     * The text arguments come last, after the three images and two rows; tvName accepts any
     * TextView, so a wrong view passed there is not caught at compile time.
     */
    public ThreeIconBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ImageView ivFirst, ImageView ivSecond, ImageView ivThird, LinearLayout llFirst, LinearLayout llSecond, TextView tvName, GradientMarqueeTextView tvGradientTitle, MarqueeTextView tvMarquee) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.tvName = tvName;
        this.tvGradientTitle = tvGradientTitle;
        this.tvMarquee = tvMarquee;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
