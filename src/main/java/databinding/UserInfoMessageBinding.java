/*
 * Holds the views of a user info block under a ConstraintLayout root, including a GenderAgeView, a
 * CpAvatarView, two LantaRenUserMedalViews, a UserIdView, and marquee and gradient text views. It
 * is built only through its constructor, which takes fifteen views and fills sixteen fields
 * because one grid view is exposed under two names.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GenderAgeView;
import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.LantaRenUserMedalView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.NameplateGridView;
import com.example.common.widget.UserIdView;
import com.example.common.widget.cpView.CpAvatarView;

public final class UserInfoMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final GenderAgeView genderAgeView;
    public final ConstraintLayout innerLayout;
    public final CpAvatarView cpAvatar;
    public final ImageView decorImage;
    public final ImageView badgeImage;
    public final LantaRenUserMedalView medalOne;
    /**
     * dividerView is a NameplateGridView and is the same object that is also exposed as
     * nameplateGrid.
     */
    public final NameplateGridView dividerView;
    public final LantaRenUserMedalView medalTwo;
    public final View spaceView;
    public final UserIdView userIdView;
    public final MarqueeTextView infoText;
    public final TextView nickname;
    public final GradientMarqueeTextView gradientNickname;
    public final ImageView avatarImage;
    public final NameplateGridView nameplateGrid;

    /**
     * Every argument is stored as given with no null checks; the two LantaRenUserMedalView
     * parameters are easy to swap because the compiler cannot tell them apart.
     */
    public UserInfoMessageBinding(ConstraintLayout rootView, GenderAgeView genderAgeView, ConstraintLayout innerLayout, CpAvatarView cpAvatar, ImageView decorImage, ImageView badgeImage, LantaRenUserMedalView medalOne, NameplateGridView dividerView, LantaRenUserMedalView medalTwo, View spaceView, UserIdView userIdView, MarqueeTextView infoText, TextView nickname, GradientMarqueeTextView gradientNickname, ImageView avatarImage) {
        this.rootView = rootView;
        this.genderAgeView = genderAgeView;
        this.innerLayout = innerLayout;
        this.cpAvatar = cpAvatar;
        this.decorImage = decorImage;
        this.badgeImage = badgeImage;
        this.medalOne = medalOne;
        this.dividerView = dividerView;
        this.medalTwo = medalTwo;
        this.spaceView = spaceView;
        this.userIdView = userIdView;
        this.infoText = infoText;
        this.nickname = nickname;
        this.gradientNickname = gradientNickname;
        this.avatarImage = avatarImage;
        // nameplateGrid gets no argument of its own: it is set to dividerView, so both fields
        // refer to one view.
        this.nameplateGrid = dividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
