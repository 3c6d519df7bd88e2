/*
 * Holds the views of a large profile layout as final fields, one per view, all set once by a
 * constructor that takes fifty-one arguments. Besides the root there are thirteen more
 * ConstraintLayout sections, five plain Views, nine ImageViews, nine plain TextViews, six
 * GradientTextViews and a handful of custom widgets. Because so many arguments share a type, the
 * constructor's parameter order is the only thing that binds each field to its view. getRoot
 * returns rootLayout, never one of the section layouts.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.BlurView2;
import com.example.common.widget.GradientMarqueeVerticalTextView;
import com.example.common.widget.GradientTextView;
import com.example.common.widget.MineUserMedalView;
import com.example.common.widget.SVGAImageView2;
import com.example.common.widget.UserIdView;
import com.example.common.widget.playresource.PlayMultiResourceView;

public final class UserProfileBinding implements ViewBinding {

    /**
     * Shares its type with bulletinMarquee; the constructor takes noticeMarquee first, so swapping
     * the two at the call site compiles and exchanges their content.
     */
    public final GradientMarqueeVerticalTextView noticeMarquee;
    public final ImageView badgeIconThree;
    public final View dividerThree;
    public final BlurView2 blurBackground;
    public final GradientTextView descText;
    public final TextView schoolText;
    /**
     * One of three GradientTextView counts, fans, follow and like, passed consecutively in that
     * order, so a shift between them goes unnoticed by the compiler.
     */
    public final GradientTextView fansCountText;
    public final PlayMultiResourceView resourceView;
    public final GradientTextView nicknameText;
    /**
     * A plain View like the four dividers (topDivider, headerDivider, dividerTwo, dividerThree);
     * these five share a type, so only argument order separates them.
     */
    public final View backgroundView;
    public final ConstraintLayout vipLayout;
    public final TextView cityText;
    public final TextView roomCodeText;
    public final View topDivider;
    public final TextView birthdayText;
    public final SVGAImageView2 svgaAvatar;
    public final TextView jobText;
    public final GradientMarqueeVerticalTextView bulletinMarquee;
    public final ImageView badgeIconFive;
    /**
     * First of two MineUserMedalView fields; the constructor takes medalViewOne before
     * medalViewTwo as its last two arguments.
     */
    public final MineUserMedalView medalViewOne;
    public final ConstraintLayout headerLayout;
    public final GradientTextView likeCountText;
    public final ConstraintLayout medalLayout;
    /**
     * One of six badge ImageViews, One through Six, passed consecutively to the constructor in
     * that order, right after nicknameText; a swap between any two still compiles.
     */
    public final ImageView badgeIconOne;
    public final ImageView badgeIconFour;
    public final ImageView genderIcon;
    public final View headerDivider;
    public final ConstraintLayout contentLayout;
    public final GradientTextView roomNameText;
    public final ConstraintLayout fansLayout;
    public final ImageView vipIcon;
    public final View dividerTwo;
    /**
     * The outermost layout and the only one getRoot returns; the other thirteen ConstraintLayout
     * fields are separate sections that getRoot never returns.
     */
    public final ConstraintLayout rootLayout;
    public final UserIdView userIdView;
    public final MineUserMedalView medalViewTwo;
    public final TextView nameText;
    public final ConstraintLayout statsLayout;
    public final ConstraintLayout noticeLayout;
    public final ConstraintLayout followLayout;
    public final GradientTextView followCountText;
    public final ImageView badgeIconTwo;
    public final ConstraintLayout levelLayout;
    public final ConstraintLayout tagLayout;
    public final ConstraintLayout giftLayout;
    public final ConstraintLayout infoLayout;
    public final TextView constellationText;
    public final TextView roomTagText;
    public final TextView ageText;
    public final ImageView levelIcon;
    public final ImageView badgeIconSix;
    public final ConstraintLayout bottomLayout;

    /**
     * Parameters arrive grouped roughly by kind (root, background views, section layouts,
     * dividers, icons, text, custom widgets), while the fields are declared in an unrelated order.
     * With thirteen extra ConstraintLayouts, nine ImageViews and nine plain TextViews sharing
     * types, a single shifted argument compiles silently and leaves every later field of that type
     * pointing at its neighbour's view.
     */
    public UserProfileBinding(final ConstraintLayout rootLayout, final View backgroundView, final BlurView2 blurBackground, final ConstraintLayout headerLayout, final ConstraintLayout infoLayout, final ConstraintLayout medalLayout, final ConstraintLayout followLayout, final ConstraintLayout fansLayout, final ConstraintLayout giftLayout, final ConstraintLayout tagLayout, final ConstraintLayout levelLayout, final ConstraintLayout vipLayout, final ConstraintLayout bottomLayout, final ConstraintLayout noticeLayout, final ConstraintLayout contentLayout, final View topDivider, final ConstraintLayout statsLayout, final View headerDivider, final View dividerTwo, final View dividerThree, final TextView nameText, final ImageView levelIcon, final ImageView genderIcon, final ImageView vipIcon, final GradientTextView nicknameText, final ImageView badgeIconOne, final ImageView badgeIconTwo, final ImageView badgeIconThree, final ImageView badgeIconFour, final ImageView badgeIconFive, final ImageView badgeIconSix, final PlayMultiResourceView resourceView, final SVGAImageView2 svgaAvatar, final GradientTextView fansCountText, final GradientTextView followCountText, final GradientTextView likeCountText, final TextView ageText, final TextView cityText, final TextView constellationText, final GradientTextView descText, final TextView birthdayText, final TextView jobText, final TextView schoolText, final GradientMarqueeVerticalTextView noticeMarquee, final GradientMarqueeVerticalTextView bulletinMarquee, final GradientTextView roomNameText, final TextView roomCodeText, final TextView roomTagText, final UserIdView userIdView, final MineUserMedalView medalViewOne, final MineUserMedalView medalViewTwo) {
        super();
        this.rootLayout = rootLayout;
        this.backgroundView = backgroundView;
        this.blurBackground = blurBackground;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.medalLayout = medalLayout;
        this.followLayout = followLayout;
        this.fansLayout = fansLayout;
        this.giftLayout = giftLayout;
        this.tagLayout = tagLayout;
        this.levelLayout = levelLayout;
        this.vipLayout = vipLayout;
        this.bottomLayout = bottomLayout;
        this.noticeLayout = noticeLayout;
        this.contentLayout = contentLayout;
        this.topDivider = topDivider;
        this.statsLayout = statsLayout;
        this.headerDivider = headerDivider;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.nameText = nameText;
        this.levelIcon = levelIcon;
        this.genderIcon = genderIcon;
        this.vipIcon = vipIcon;
        this.nicknameText = nicknameText;
        this.badgeIconOne = badgeIconOne;
        this.badgeIconTwo = badgeIconTwo;
        this.badgeIconThree = badgeIconThree;
        this.badgeIconFour = badgeIconFour;
        this.badgeIconFive = badgeIconFive;
        this.badgeIconSix = badgeIconSix;
        this.resourceView = resourceView;
        this.svgaAvatar = svgaAvatar;
        this.fansCountText = fansCountText;
        this.followCountText = followCountText;
        this.likeCountText = likeCountText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.constellationText = constellationText;
        this.descText = descText;
        this.birthdayText = birthdayText;
        this.jobText = jobText;
        this.schoolText = schoolText;
        this.noticeMarquee = noticeMarquee;
        this.bulletinMarquee = bulletinMarquee;
        this.roomNameText = roomNameText;
        this.roomCodeText = roomCodeText;
        this.roomTagText = roomTagText;
        this.userIdView = userIdView;
        this.medalViewOne = medalViewOne;
        this.medalViewTwo = medalViewTwo;
    }

    /**
     * Returns rootLayout, the first constructor argument, rather than any nested section such as
     * headerLayout or contentLayout.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
