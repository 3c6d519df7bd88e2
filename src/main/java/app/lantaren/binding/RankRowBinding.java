/*
 * Holds the views of one row layout under a ConstraintLayout root: an icon, a background view, six
 * TextViews, one MarqueeTextView and three dividers. Nothing is looked up here; the constructor
 * stores its thirteen arguments in order and getRoot returns the root. Ten of the parameters are
 * typed TextView or View, so a caller that passes them out of order still compiles and fills the
 * wrong fields.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class RankRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View background;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView levelText;
    /**
     * This is the only text field typed as MarqueeTextView; the others are plain TextViews.
     */
    public final MarqueeTextView marqueeText;
    public final TextView priceText;
    public final TextView countText;
    public final TextView scoreText;
    public final TextView rankText;
    /**
     * The three dividers are typed View, so without a cast only View operations such as visibility
     * apply.
     */
    public final View dividerA;
    public final View dividerB;
    public final View dividerC;

    public RankRowBinding(
            ConstraintLayout root,
            View background,
            ImageView iconImage,
            TextView nameText,
            TextView levelText,
            MarqueeTextView marqueeText,
            TextView priceText,
            TextView countText,
            TextView scoreText,
            TextView rankText,
            View dividerA,
            View dividerB,
            View dividerC
    ) {
        this.root = root;
        this.background = background;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.marqueeText = marqueeText;
        this.priceText = priceText;
        this.countText = countText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
