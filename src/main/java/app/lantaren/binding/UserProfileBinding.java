package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.LantaRenUserMedalView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.RoundImageView;
import com.example.common.widget.UserIdView;

/**
 * Binding for the user profile layouts. The first constructor holds an avatar, a badge and four
 * texts; the member row constructor holds five icons, three medal views and two name views; the
 * profile card constructor holds an avatar and six texts. Fields a constructor does not take stay
 * null.
 */
public final class UserProfileBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final ImageView badgeImage;
    public final MarqueeTextView titleText;
    public final TextView levelText;
    public final TextView infoText;
    public final ConstraintLayout root;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final ImageView iconFifth;
    public final View dividerView;
    public final LantaRenUserMedalView medalFirst;
    public final LantaRenUserMedalView medalSecond;
    public final LantaRenUserMedalView medalThird;
    public final MarqueeTextView nameMarquee;
    public final GradientMarqueeTextView gradientName;
    public final UserIdView userIdView;
    public final RoundImageView avatar;
    public final TextView nicknameText;
    public final TextView accountText;
    public final TextView fansText;
    public final TextView followText;
    public final TextView bioText;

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
        this.root = null;
        this.iconFirst = null;
        this.iconSecond = null;
        this.iconThird = null;
        this.iconFourth = null;
        this.iconFifth = null;
        this.dividerView = null;
        this.medalFirst = null;
        this.medalSecond = null;
        this.medalThird = null;
        this.nameMarquee = null;
        this.gradientName = null;
        this.userIdView = null;
        this.avatar = null;
        this.nicknameText = null;
        this.accountText = null;
        this.fansText = null;
        this.followText = null;
        this.bioText = null;
    }

    /**
     * The member row.
     * Holds the views of a user profile: five icons, three medal views and two name views. All
     * references are final and set once.
     * The five ImageView and three LantaRenUserMedalView parameters bind by position; swapping
     * two of the same type compiles but points each field at the wrong view.
     */
    public UserProfileBinding(ConstraintLayout root, ImageView iconFirst,
            ImageView iconSecond, ImageView iconThird, ImageView iconFourth,
            ImageView iconFifth, View dividerView,
            LantaRenUserMedalView medalFirst, LantaRenUserMedalView medalSecond,
            LantaRenUserMedalView medalThird, MarqueeTextView nameMarquee,
            GradientMarqueeTextView gradientName, UserIdView userIdView) {
        this.rootView = root;
        this.root = root;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.dividerView = dividerView;
        this.medalFirst = medalFirst;
        this.medalSecond = medalSecond;
        this.medalThird = medalThird;
        this.nameMarquee = nameMarquee;
        this.gradientName = gradientName;
        this.userIdView = userIdView;
        this.avatarImage = null;
        this.nameText = null;
        this.badgeImage = null;
        this.titleText = null;
        this.levelText = null;
        this.infoText = null;
        this.avatar = null;
        this.nicknameText = null;
        this.accountText = null;
        this.fansText = null;
        this.followText = null;
        this.bioText = null;
    }

    /**
     * The profile card.
     * Parameter order differs from field order: nickname and account come before the avatar, and
     * level comes before fans and follow. All text parameters are TextView, so passing two in the
     * wrong order compiles and shows only as swapped text.
     */
    public UserProfileBinding(ConstraintLayout rootView, TextView nickNameText,
            TextView accountText, RoundImageView avatar, TextView levelText, TextView fansText,
            TextView followText, TextView bioText) {
        this.rootView = rootView;
        this.nicknameText = nickNameText;
        this.accountText = accountText;
        this.avatar = avatar;
        this.levelText = levelText;
        this.fansText = fansText;
        this.followText = followText;
        this.bioText = bioText;
        this.root = null;
        this.iconFirst = null;
        this.iconSecond = null;
        this.iconThird = null;
        this.iconFourth = null;
        this.iconFifth = null;
        this.dividerView = null;
        this.medalFirst = null;
        this.medalSecond = null;
        this.medalThird = null;
        this.nameMarquee = null;
        this.gradientName = null;
        this.userIdView = null;
        this.avatarImage = null;
        this.nameText = null;
        this.badgeImage = null;
        this.titleText = null;
        this.infoText = null;
    }

    /**
     * Returns rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
