/*
 * Holds a ConstraintLayout root with two plain Views, three ImageViews, two MarqueeTextViews and
 * one TextView, all stored by the constructor without lookups. getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class ItemGiftBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View bottomDivider;
    public final View topDivider;
    public final ImageView centerIcon;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final MarqueeTextView contentMarquee;
    public final TextView subtitleText;
    public final MarqueeTextView titleMarquee;

    /**
     * bottomDivider comes before topDivider, and centerIcon before leftIcon and rightIcon; because
     * neighbours share a type, a misordered call still compiles, so callers must follow this
     * order.
     */
    public ItemGiftBinding(ConstraintLayout rootView, View bottomDivider, View topDivider, ImageView centerIcon, ImageView leftIcon, ImageView rightIcon, MarqueeTextView contentMarquee, TextView subtitleText, MarqueeTextView titleMarquee) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
        this.centerIcon = centerIcon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentMarquee = contentMarquee;
        this.subtitleText = subtitleText;
        this.titleMarquee = titleMarquee;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
