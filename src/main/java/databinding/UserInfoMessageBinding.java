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
    public final CpAvatarView decorImage;
    public final ImageView badgeImage;
    public final ImageView cpAvatar;
    public final LantaRenUserMedalView dividerView;
    public final NameplateGridView nameplateGrid;
    public final LantaRenUserMedalView medalOne;
    public final View spaceView;
    public final UserIdView userIdView;
    public final MarqueeTextView gradientNickname;
    public final TextView infoText;
    public final GradientMarqueeTextView nickname;
    public final ImageView avatarImage;
    public final LantaRenUserMedalView medalTwo;

    public UserInfoMessageBinding(ConstraintLayout rootView, GenderAgeView genderAgeView, ConstraintLayout innerLayout, CpAvatarView decorImage, ImageView badgeImage, ImageView cpAvatar, LantaRenUserMedalView dividerView, NameplateGridView nameplateGrid, LantaRenUserMedalView medalOne, View spaceView, UserIdView userIdView, MarqueeTextView gradientNickname, TextView infoText, GradientMarqueeTextView nickname, ImageView avatarImage) {
        this.rootView = rootView;
        this.genderAgeView = genderAgeView;
        this.innerLayout = innerLayout;
        this.decorImage = decorImage;
        this.badgeImage = badgeImage;
        this.cpAvatar = cpAvatar;
        this.dividerView = dividerView;
        this.nameplateGrid = nameplateGrid;
        this.medalOne = medalOne;
        this.spaceView = spaceView;
        this.userIdView = userIdView;
        this.gradientNickname = gradientNickname;
        this.infoText = infoText;
        this.nickname = nickname;
        this.avatarImage = avatarImage;
        this.medalTwo = dividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
