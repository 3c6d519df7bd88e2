/*
 * Holds the views of the mine page layout as fifty final fields next to the ConstraintLayout root.
 * They cover section rows, counters, avatar and VIP widgets, medals and an ID view. Nothing here
 * inflates or looks anything up: the constructor stores exactly what it receives. Whoever creates
 * the object therefore decides how each view is found and whether any may be null. Callers read
 * the fields directly to set text, images and click listeners.
 */
package databinding;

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

public final class ModuleMineFragmentMineBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * background is a plain View while backgroundBlur is a BlurView2, so only the blur field
     * exposes that widget's API.
     */
    public final View background;
    public final BlurView2 backgroundBlur;
    public final ConstraintLayout clAvatar;
    public final ConstraintLayout clBd;
    public final ConstraintLayout clBlacklist;
    public final ConstraintLayout clFeedback;
    public final ConstraintLayout clFollowers;
    public final ConstraintLayout clFollowings;
    public final ConstraintLayout clFriends;
    public final ConstraintLayout clInvite;
    public final ConstraintLayout clPrivacy;
    public final ConstraintLayout clSetting;
    public final ConstraintLayout clTaskCenter;
    public final ConstraintLayout clTop;
    /**
     * clTopInfo is declared View, unlike the ConstraintLayout fields around it, so
     * ConstraintLayout methods on it need a cast.
     */
    public final View clTopInfo;
    public final ConstraintLayout clVisitor;
    /**
     * These three are plain Views, so the binding gives them only View methods such as click
     * listeners and visibility.
     */
    public final View clickMall;
    public final View clickVip;
    public final View clickWallet;
    public final TextView customizedAvatarName;
    public final ImageView flEditor;
    public final ImageView imgAvatar;
    public final ImageView imgMineAgencyUnRead;
    /**
     * imgMineBagUnRead is a GradientTextView rather than an ImageView, so it takes text, unlike
     * imgMineAgencyUnRead.
     */
    public final GradientTextView imgMineBagUnRead;
    public final ImageView imgRegin;
    public final ImageView imgSex;
    public final ImageView ivAgency;
    public final ImageView ivBag;
    public final ImageView ivCp;
    public final ImageView ivLevel;
    /**
     * PlayMultiResourceView and SVGAImageView2 are widgets from the common widget package; the
     * binding only holds them and starts no playback.
     */
    public final PlayMultiResourceView ivVipHead;
    public final SVGAImageView2 svgaAvatar;
    public final GradientTextView tvAgency;
    public final GradientTextView tvBag;
    public final GradientTextView tvCp;
    public final TextView tvFollowers;
    public final TextView tvFollowings;
    public final TextView tvFriends;
    public final GradientTextView tvLevel;
    /**
     * The three count fields are TextViews; the binding does no formatting, so callers turn
     * numbers into text themselves.
     */
    public final TextView tvNewFollowersCount;
    public final TextView tvNewFriendCount;
    public final TextView tvNewVisitorCount;
    /**
     * tvNike and tvUserOriginId are both GradientMarqueeVerticalTextView, a different class from
     * the GradientTextView fields.
     */
    public final GradientMarqueeVerticalTextView tvNike;
    public final GradientMarqueeVerticalTextView tvUserOriginId;
    public final GradientTextView tvVipLevel;
    public final TextView tvVipTime;
    public final TextView tvVisitor;
    /**
     * UserIdView and the two MineUserMedalView fields are common-package widgets, held without any
     * setup here.
     */
    public final UserIdView uivMineId;
    public final MineUserMedalView userInfoLevelMedal;
    public final MineUserMedalView userInfoNameplateMedal;

    /**
     * Fifty-one positional parameters in which ConstraintLayout appears fourteen times, counting
     * the root, and TextView nine times. A swapped argument of the same type compiles silently, so
     * edits must keep this order matched to the assignments below.
     */
    public ModuleMineFragmentMineBinding(ConstraintLayout rootView, View background, BlurView2 backgroundBlur, ConstraintLayout clAvatar, ConstraintLayout clBd, ConstraintLayout clBlacklist, ConstraintLayout clFeedback, ConstraintLayout clFollowers, ConstraintLayout clFollowings, ConstraintLayout clFriends, ConstraintLayout clInvite, ConstraintLayout clPrivacy, ConstraintLayout clSetting, ConstraintLayout clTaskCenter, ConstraintLayout clTop, View clTopInfo, ConstraintLayout clVisitor, View clickMall, View clickVip, View clickWallet, TextView customizedAvatarName, ImageView flEditor, ImageView imgAvatar, ImageView imgMineAgencyUnRead, GradientTextView imgMineBagUnRead, ImageView imgRegin, ImageView imgSex, ImageView ivAgency, ImageView ivBag, ImageView ivCp, ImageView ivLevel, PlayMultiResourceView ivVipHead, SVGAImageView2 svgaAvatar, GradientTextView tvAgency, GradientTextView tvBag, GradientTextView tvCp, TextView tvFollowers, TextView tvFollowings, TextView tvFriends, GradientTextView tvLevel, TextView tvNewFollowersCount, TextView tvNewFriendCount, TextView tvNewVisitorCount, GradientMarqueeVerticalTextView tvNike, GradientMarqueeVerticalTextView tvUserOriginId, GradientTextView tvVipLevel, TextView tvVipTime, TextView tvVisitor, UserIdView uivMineId, MineUserMedalView userInfoLevelMedal, MineUserMedalView userInfoNameplateMedal) {
        this.rootView = rootView;
        this.background = background;
        this.backgroundBlur = backgroundBlur;
        this.clAvatar = clAvatar;
        this.clBd = clBd;
        this.clBlacklist = clBlacklist;
        this.clFeedback = clFeedback;
        this.clFollowers = clFollowers;
        this.clFollowings = clFollowings;
        this.clFriends = clFriends;
        this.clInvite = clInvite;
        this.clPrivacy = clPrivacy;
        this.clSetting = clSetting;
        this.clTaskCenter = clTaskCenter;
        this.clTop = clTop;
        this.clTopInfo = clTopInfo;
        this.clVisitor = clVisitor;
        this.clickMall = clickMall;
        this.clickVip = clickVip;
        this.clickWallet = clickWallet;
        this.customizedAvatarName = customizedAvatarName;
        this.flEditor = flEditor;
        this.imgAvatar = imgAvatar;
        this.imgMineAgencyUnRead = imgMineAgencyUnRead;
        this.imgMineBagUnRead = imgMineBagUnRead;
        this.imgRegin = imgRegin;
        this.imgSex = imgSex;
        this.ivAgency = ivAgency;
        this.ivBag = ivBag;
        this.ivCp = ivCp;
        this.ivLevel = ivLevel;
        this.ivVipHead = ivVipHead;
        this.svgaAvatar = svgaAvatar;
        this.tvAgency = tvAgency;
        this.tvBag = tvBag;
        this.tvCp = tvCp;
        this.tvFollowers = tvFollowers;
        this.tvFollowings = tvFollowings;
        this.tvFriends = tvFriends;
        this.tvLevel = tvLevel;
        this.tvNewFollowersCount = tvNewFollowersCount;
        this.tvNewFriendCount = tvNewFriendCount;
        this.tvNewVisitorCount = tvNewVisitorCount;
        this.tvNike = tvNike;
        this.tvUserOriginId = tvUserOriginId;
        this.tvVipLevel = tvVipLevel;
        this.tvVipTime = tvVipTime;
        this.tvVisitor = tvVisitor;
        this.uivMineId = uivMineId;
        this.userInfoLevelMedal = userInfoLevelMedal;
        this.userInfoNameplateMedal = userInfoNameplateMedal;
    }

    /**
     * Returns the ConstraintLayout passed first to the constructor, unchanged.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
