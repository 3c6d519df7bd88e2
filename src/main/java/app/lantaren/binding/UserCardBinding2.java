/*
 * Holds a user card's views: a ConstraintLayout root, two plain Views, two ImageViews, three
 * TextViews and a MarqueeTextView. Each final field is set once from the constructor, and getRoot
 * returns the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

public final class UserCardBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final View dividerTop;
    public final View dividerBottom;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final TextView titleLabel;
    public final MarqueeTextView nameMarquee;
    public final TextView subtitleLabel;
    public final TextView countLabel;

    /**
     * No argument is null-checked. The two Views share a type, and so do the two ImageViews and
     * the pair subtitleLabel and countLabel, so a mistake in order compiles.
     */
    public UserCardBinding2(ConstraintLayout root, View dividerTop,
            View dividerBottom, ImageView avatarImage, ImageView badgeImage,
            TextView titleLabel, MarqueeTextView nameMarquee,
            TextView subtitleLabel, TextView countLabel) {
        this.root = root;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.titleLabel = titleLabel;
        this.nameMarquee = nameMarquee;
        this.subtitleLabel = subtitleLabel;
        this.countLabel = countLabel;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
