package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.UserIdView;
import com.example.common.widget.LantaRenUserMedalView;

/**
 * Holds the views of a user profile: five icons, three medal views and two name views. All
 * references are final and set once.
 */
public final class UserProfileBinding implements ViewBinding {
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

    /**
     * The five ImageView and three LantaRenUserMedalView parameters bind by position; swapping
     * two of the same type compiles but points each field at the wrong view.
     */
    public UserProfileBinding(ConstraintLayout root, ImageView iconFirst,
            ImageView iconSecond, ImageView iconThird, ImageView iconFourth,
            ImageView iconFifth, View dividerView,
            LantaRenUserMedalView medalFirst, LantaRenUserMedalView medalSecond,
            LantaRenUserMedalView medalThird, MarqueeTextView nameMarquee,
            GradientMarqueeTextView gradientName, UserIdView userIdView) {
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
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
