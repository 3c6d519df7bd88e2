/*
 * Gathers the fifteen views of a user profile section under a ConstraintLayout root. These include
 * a GenderAgeView, a CpAvatarView, several ImageViews, two LantaRenUserMedalViews, a
 * NameplateGridView, a UserIdView, marquee and plain text views, a divider and a second
 * ConstraintLayout. Nothing is inflated or looked up here. Callers pass each view in the
 * constructor's order, then use the final fields, and getRoot returns the outer root rather than
 * innerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.GenderAgeView;
import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.NameplateGridView;
import com.example.common.widget.UserIdView;
import com.example.common.widget.LantaRenUserMedalView;
import com.example.common.widget.cpView.CpAvatarView;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final GenderAgeView genderAgeView;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final CpAvatarView cpAvatar;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LantaRenUserMedalView medalOne;

    @NonNull
    public final NameplateGridView nameplateGrid;

    @NonNull
    public final LantaRenUserMedalView medalTwo;

    /**
     * Typed as plain View, so a view of any class can be passed for it without a compile error.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final UserIdView userIdView;

    @NonNull
    public final MarqueeTextView nickname;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final GradientMarqueeTextView gradientText;

    @NonNull
    public final ImageView decorImage;

    /**
     * Several parameters share a type: root and innerLayout, medalOne and medalTwo, and the
     * ImageViews avatarImage, badgeImage and decorImage. Swapping any such pair compiles, so
     * arguments must follow this list exactly. The constructor checks nothing; each value is
     * stored as given.
     */
    public UserProfileBinding(@NonNull final ConstraintLayout root,
                              @NonNull final GenderAgeView genderAgeView,
                              @NonNull final ConstraintLayout innerLayout,
                              @NonNull final CpAvatarView cpAvatar,
                              @NonNull final ImageView avatarImage,
                              @NonNull final ImageView badgeImage,
                              @NonNull final LantaRenUserMedalView medalOne,
                              @NonNull final NameplateGridView nameplateGrid,
                              @NonNull final LantaRenUserMedalView medalTwo,
                              @NonNull final View dividerView,
                              @NonNull final UserIdView userIdView,
                              @NonNull final MarqueeTextView nickname,
                              @NonNull final TextView infoText,
                              @NonNull final GradientMarqueeTextView gradientText,
                              @NonNull final ImageView decorImage) {
        this.root = root;
        this.genderAgeView = genderAgeView;
        this.innerLayout = innerLayout;
        this.cpAvatar = cpAvatar;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.medalOne = medalOne;
        this.nameplateGrid = nameplateGrid;
        this.medalTwo = medalTwo;
        this.dividerView = dividerView;
        this.userIdView = userIdView;
        this.nickname = nickname;
        this.infoText = infoText;
        this.gradientText = gradientText;
        this.decorImage = decorImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
