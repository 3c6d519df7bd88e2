package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

/**
 * Binding for a user profile with an avatar, a badge and four texts.
 */
public final class UserProfileBinding implements abmmnxaz.abzjqhgw_2 {
    public final ConstraintLayout rootView;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final ImageView badgeImage;
    public final MarqueeTextView titleText;
    public final TextView levelText;
    public final TextView infoText;

    /**
     * Parameter order differs from field order. rootView is the sixth argument, and both images
     * come before the three text views, so calls must follow this list.
     */
    public UserProfileBinding(ImageView avatarImage, ImageView badgeImage, TextView nameText, TextView levelText, TextView infoText, ConstraintLayout rootView, MarqueeTextView titleText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.levelText = levelText;
        this.infoText = infoText;
    }

    /**
     * Returns rootView.
     */
    @Override
    public View abvqxjzf() {
        return rootView;
    }

}
