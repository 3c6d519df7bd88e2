package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

/**
 * Fields are stored as passed, with no null checks.
 */
public final class MarqueeInfoBinding implements ViewBinding {
    public final View barView;

    public final ImageView avatarImage;

    public final ImageView badgeImage;

    public final MarqueeTextView nameText;

    public final TextView countText;

    public final ConstraintLayout rootView;

    public final MarqueeTextView titleText;

    /**
     * rootView comes fifth here. Swapping the two ImageView or two MarqueeTextView arguments still
     * compiles, so keep call sites in this order.
     */
    public MarqueeInfoBinding(View barView, ImageView avatarImage, ImageView badgeImage, TextView countText, ConstraintLayout rootView, MarqueeTextView nameText, MarqueeTextView titleText) {
        this.rootView = rootView;
        this.barView = barView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.countText = countText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
