package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

/**
 * Holds a row's views under a ConstraintLayout root: two divider Views, three ImageViews, two
 * MarqueeTextViews and a TextView. Only the constructor sets them, and getRoot returns the root.
 */
public final class MarqueeIconItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View topDivider;
    public final View bottomDivider;
    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final MarqueeTextView titleMarquee;
    public final TextView subtitleText;
    public final MarqueeTextView contentMarquee;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Arguments map one to one onto the fields in declaration order. topDivider and bottomDivider
     * are both View, and the three icons are all ImageView, so only the argument position keeps
     * each view in its own field.
     */
    public MarqueeIconItemBinding(ConstraintLayout root, View topDivider, View bottomDivider,
                                  ImageView leftIcon, ImageView centerIcon, ImageView rightIcon,
                                  MarqueeTextView titleMarquee, TextView subtitleText,
                                  MarqueeTextView contentMarquee) {
        this.root = root;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.titleMarquee = titleMarquee;
        this.subtitleText = subtitleText;
        this.contentMarquee = contentMarquee;
    }
}
