/*
 * Holds the views of a ConstraintLayout-rooted layout: a GenderAgeView, a UserIdView, an avatar
 * image, a badge image, a gradient marquee nickname and a second marquee text. infoLayout is a
 * second ConstraintLayout. The constructor stores the views as given, and getRoot returns root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GenderAgeView;
import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.UserIdView;

import androidx.viewbinding.ViewBinding;

public final class UserProfileBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final GenderAgeView genderAgeView;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    /**
     * infoLayout has the same type as root, so the two can be swapped at the constructor call
     * without a compile error. getRoot returns whichever of them was passed first.
     */
    public final ConstraintLayout infoLayout;
    public final GradientMarqueeTextView nicknameText;
    public final MarqueeTextView marqueeText;
    public final UserIdView userIdView;

    public UserProfileBinding2(
            ConstraintLayout root,
            GenderAgeView genderAgeView,
            ImageView avatarImage,
            ImageView badgeImage,
            ConstraintLayout infoLayout,
            GradientMarqueeTextView nicknameText,
            MarqueeTextView marqueeText,
            UserIdView userIdView
    ) {
        this.root = root;
        this.genderAgeView = genderAgeView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.nicknameText = nicknameText;
        this.marqueeText = marqueeText;
        this.userIdView = userIdView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
