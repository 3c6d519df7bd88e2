/*
 * Inflates voiceroom_activity_agency_ranking and binds the ranking screen's views. These include
 * back and rule buttons, a RadioGroup and daily, half-month and month RadioButtons, and countdown
 * text views for day, hour, minute and second. They also include the top three entries with
 * avatars, names and values, the user's own card, a SmartRefreshLayout, a RecyclerView and an
 * AgencyRankingScrollView. bind looks up the 44 children by id in a fixed order and throws with
 * the resource name of the first one not found. The constructor then stores them and sets six
 * alias fields that point at views already held under other names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientTextView;
import com.example.common.widget.VerticalGradientMarqueeTextView;
import com.lantaren.widgets.AgencyRankingScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VoiceroomActivityAgencyRankingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerview;
    public final View bgTop;
    public final View rankingPanelBackground;
    /**
     * Declared as AgencyRankingScrollView, and findChildViewById's result is cast to this type on
     * assignment. A layout that declares outer_scroll as another scroll class fails bind with
     * ClassCastException, not the missing-view error.
     */
    public final AgencyRankingScrollView outerScroll;
    public final View bgBottomBottom;
    public final ImageView ivBack;
    public final ImageView ivRule;
    /**
     * clType is the RadioGroup, while tvDaily, tvHalfMonth and tvMonth are RadioButtons despite
     * the tv prefix. The binding sets no checked state and no listener on any of them.
     */
    public final RadioGroup clType;
    public final SmartRefreshLayout smartRefreshLayout;
    /**
     * The top three use VerticalGradientMarqueeTextView for their names, and top2 and top3 also
     * have diamond fields of that type. Top1 has a name field and tvRankingChampionTop1 but no
     * diamond field of its own.
     */
    public final VerticalGradientMarqueeTextView tvRankingBackgroundNameTop1;
    /**
     * These are four separate text views, one per countdown part. The binding only holds them, so
     * calling code must write the day, hour, minute and second values into each.
     */
    public final TextView tvCountdownDay;
    public final TextView tvCountdownHour;
    public final TextView tvCountdownMinute;
    public final TextView tvCountdownSecond;
    /**
     * tvMine is a GradientTextView, while tvMineName, tvMineGold, tvMineChampion and
     * tvNotRankedYet are plain TextViews. Gradient-specific calls are available on tvMine and not
     * on those four.
     */
    public final GradientTextView tvMine;
    /**
     * imgMineAvatar and the three top avatars are AppCompatImageView, while ivMineFirst,
     * ivMineChampion and the behind images are plain ImageView. A layout tag that cannot be
     * assigned to the declared type makes bind throw ClassCastException.
     */
    public final AppCompatImageView imgMineAvatar;
    public final TextView tvMineName;
    public final TextView tvMineGold;
    public final ImageView ivMineFirst;
    public final View goldViewGroup;
    public final TextView tvMineChampion;
    public final ImageView ivMineChampion;
    /**
     * tvNotRankedYet, tvMineChampion and ivMineChampion are separate views. The binding changes no
     * visibility, so calling code decides which of them shows.
     */
    public final TextView tvNotRankedYet;
    public final ImageView ivBehindMine;
    public final ImageView ivBehindMineGold;
    public final TextView tvBehindMineGold;
    public final View rankingPanel;
    public final VerticalGradientMarqueeTextView tvRankingBackgroundDiamondTop2;
    public final VerticalGradientMarqueeTextView tvRankingBackgroundDiamondTop3;
    public final RadioButton tvDaily;
    /**
     * tvHalfMonth and tvMonth are the same objects as radioTwo and radioThree below. A check or
     * listener set through either name affects one button.
     */
    public final RadioButton tvHalfMonth;
    public final RadioButton tvMonth;
    public final VerticalGradientMarqueeTextView tvRankingBackgroundNameTop2;
    public final VerticalGradientMarqueeTextView tvRankingBackgroundNameTop3;
    public final View viewMineBottomGradient;
    /**
     * clMine is looked up as a child, not cast from the root, so it is a second ConstraintLayout
     * distinct from rootView. iconLeft refers to this same view.
     */
    public final ConstraintLayout clMine;
    public final TextView tvRankingChampionTop1;
    public final AppCompatImageView ivRankingAvatarTop1;
    public final AppCompatImageView ivChampion;
    public final AppCompatImageView ivRankingAvatarTop2;
    /**
     * tvBehindTop2 and tvBehindTop3 are GradientTextView, unlike tvRankingChampionTop1, which is a
     * plain TextView.
     */
    public final GradientTextView tvBehindTop2;
    public final AppCompatImageView ivRankingAvatarTop3;
    public final GradientTextView tvBehindTop3;
    /**
     * tv_time is the last child bind looks for, so an error naming tv_time means the other 43
     * lookups all succeeded.
     */
    public final TextView tvTime;
    /** The names the ranking screen's listeners use for the refresh layout, the list and the half-month and month tabs. */
    public final SmartRefreshLayout refreshLayout;
    /**
     * Holds the recyclerview object, not a second list. Setting an adapter through listView is the
     * same as setting it through recyclerview.
     */
    public final RecyclerView listView;
    /**
     * radioTwo is tvHalfMonth and radioThree is tvMonth. The first button, tvDaily, has no second
     * name.
     */
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    /** The mine card and the ranking panel background, under the names MineBackgroundUpdater reads. */
    public final ConstraintLayout iconLeft;
    /**
     * headerLayout is the rankingPanelBackground view, not rankingPanel. The two ids belong to
     * distinct children, so using the wrong one styles a different view.
     */
    public final View headerLayout;

    /**
     * Takes the root plus one argument per looked-up child, in bind's lookup order. The six
     * aliases are not parameters; they are filled from these arguments at the end.
     */
    public VoiceroomActivityAgencyRankingBinding(ConstraintLayout rootView, RecyclerView recyclerview, View bgTop, View rankingPanelBackground, AgencyRankingScrollView outerScroll, View bgBottomBottom, ImageView ivBack, ImageView ivRule, RadioGroup clType, SmartRefreshLayout smartRefreshLayout, VerticalGradientMarqueeTextView tvRankingBackgroundNameTop1, TextView tvCountdownDay, TextView tvCountdownHour, TextView tvCountdownMinute, TextView tvCountdownSecond, GradientTextView tvMine, AppCompatImageView imgMineAvatar, TextView tvMineName, TextView tvMineGold, ImageView ivMineFirst, View goldViewGroup, TextView tvMineChampion, ImageView ivMineChampion, TextView tvNotRankedYet, ImageView ivBehindMine, ImageView ivBehindMineGold, TextView tvBehindMineGold, View rankingPanel, VerticalGradientMarqueeTextView tvRankingBackgroundDiamondTop2, VerticalGradientMarqueeTextView tvRankingBackgroundDiamondTop3, RadioButton tvDaily, RadioButton tvHalfMonth, RadioButton tvMonth, VerticalGradientMarqueeTextView tvRankingBackgroundNameTop2, VerticalGradientMarqueeTextView tvRankingBackgroundNameTop3, View viewMineBottomGradient, ConstraintLayout clMine, TextView tvRankingChampionTop1, AppCompatImageView ivRankingAvatarTop1, AppCompatImageView ivChampion, AppCompatImageView ivRankingAvatarTop2, GradientTextView tvBehindTop2, AppCompatImageView ivRankingAvatarTop3, GradientTextView tvBehindTop3, TextView tvTime) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.bgTop = bgTop;
        this.rankingPanelBackground = rankingPanelBackground;
        this.outerScroll = outerScroll;
        this.bgBottomBottom = bgBottomBottom;
        this.ivBack = ivBack;
        this.ivRule = ivRule;
        this.clType = clType;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvRankingBackgroundNameTop1 = tvRankingBackgroundNameTop1;
        this.tvCountdownDay = tvCountdownDay;
        this.tvCountdownHour = tvCountdownHour;
        this.tvCountdownMinute = tvCountdownMinute;
        this.tvCountdownSecond = tvCountdownSecond;
        this.tvMine = tvMine;
        this.imgMineAvatar = imgMineAvatar;
        this.tvMineName = tvMineName;
        this.tvMineGold = tvMineGold;
        this.ivMineFirst = ivMineFirst;
        this.goldViewGroup = goldViewGroup;
        this.tvMineChampion = tvMineChampion;
        this.ivMineChampion = ivMineChampion;
        this.tvNotRankedYet = tvNotRankedYet;
        this.ivBehindMine = ivBehindMine;
        this.ivBehindMineGold = ivBehindMineGold;
        this.tvBehindMineGold = tvBehindMineGold;
        this.rankingPanel = rankingPanel;
        this.tvRankingBackgroundDiamondTop2 = tvRankingBackgroundDiamondTop2;
        this.tvRankingBackgroundDiamondTop3 = tvRankingBackgroundDiamondTop3;
        this.tvDaily = tvDaily;
        this.tvHalfMonth = tvHalfMonth;
        this.tvMonth = tvMonth;
        this.tvRankingBackgroundNameTop2 = tvRankingBackgroundNameTop2;
        this.tvRankingBackgroundNameTop3 = tvRankingBackgroundNameTop3;
        this.viewMineBottomGradient = viewMineBottomGradient;
        this.clMine = clMine;
        this.tvRankingChampionTop1 = tvRankingChampionTop1;
        this.ivRankingAvatarTop1 = ivRankingAvatarTop1;
        this.ivChampion = ivChampion;
        this.ivRankingAvatarTop2 = ivRankingAvatarTop2;
        this.tvBehindTop2 = tvBehindTop2;
        this.ivRankingAvatarTop3 = ivRankingAvatarTop3;
        this.tvBehindTop3 = tvBehindTop3;
        this.tvTime = tvTime;
        // The aliases are assigned last, straight from the parameters, so no extra lookup happens.
        // After construction refreshLayout == smartRefreshLayout, listView == recyclerview,
        // radioTwo == tvHalfMonth, radioThree == tvMonth, iconLeft == clMine and headerLayout ==
        // rankingPanelBackground.
        this.refreshLayout = smartRefreshLayout;
        this.listView = recyclerview;
        this.radioTwo = tvHalfMonth;
        this.radioThree = tvMonth;
        this.iconLeft = clMine;
        this.headerLayout = rankingPanelBackground;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomActivityAgencyRankingBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied and the view stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static VoiceroomActivityAgencyRankingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root while still using the parent's
        // layout params. addView runs before bind, so a layout that lacks a child is already
        // attached when bind throws. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.voiceroom_activity_agency_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomActivityAgencyRankingBinding bind(View rootView) {
        int id;
        missingId: {
            // Each block sets id first, looks the child up beneath rootView and breaks out of the
            // labeled block on null, leaving id as the failing one. Checking stops at the first
            // null. If recyclerview is found but bg_top is not, the second block breaks and the
            // remaining 42 ids are never looked up.
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }
            id = R.id.bg_top;
            View bgTop = ViewBindings.findChildViewById(rootView, id);
            if (bgTop == null) {
                break missingId;
            }
            id = R.id.ranking_panel_background;
            View rankingPanelBackground = ViewBindings.findChildViewById(rootView, id);
            if (rankingPanelBackground == null) {
                break missingId;
            }
            id = R.id.outer_scroll;
            AgencyRankingScrollView outerScroll = ViewBindings.findChildViewById(rootView, id);
            if (outerScroll == null) {
                break missingId;
            }
            id = R.id.bg_bottom_bottom;
            View bgBottomBottom = ViewBindings.findChildViewById(rootView, id);
            if (bgBottomBottom == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_rule;
            ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
            if (ivRule == null) {
                break missingId;
            }
            id = R.id.cl_type;
            RadioGroup clType = ViewBindings.findChildViewById(rootView, id);
            if (clType == null) {
                break missingId;
            }
            // smart_refresh_layout is checked ninth. When it and a later child such as
            // tv_countdown_day are both absent, only smart_refresh_layout is named, because only
            // the first failure is reported.
            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }
            id = R.id.tv_ranking_background_name_top1;
            VerticalGradientMarqueeTextView tvRankingBackgroundNameTop1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRankingBackgroundNameTop1 == null) {
                break missingId;
            }
            id = R.id.tv_countdown_day;
            TextView tvCountdownDay = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdownDay == null) {
                break missingId;
            }
            id = R.id.tv_countdown_hour;
            TextView tvCountdownHour = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdownHour == null) {
                break missingId;
            }
            id = R.id.tv_countdown_minute;
            TextView tvCountdownMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdownMinute == null) {
                break missingId;
            }
            id = R.id.tv_countdown_second;
            TextView tvCountdownSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdownSecond == null) {
                break missingId;
            }
            id = R.id.tv_mine;
            GradientTextView tvMine = ViewBindings.findChildViewById(rootView, id);
            if (tvMine == null) {
                break missingId;
            }
            id = R.id.img_mine_avatar;
            AppCompatImageView imgMineAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgMineAvatar == null) {
                break missingId;
            }
            id = R.id.tv_mine_name;
            TextView tvMineName = ViewBindings.findChildViewById(rootView, id);
            if (tvMineName == null) {
                break missingId;
            }
            id = R.id.tv_mine_gold;
            TextView tvMineGold = ViewBindings.findChildViewById(rootView, id);
            if (tvMineGold == null) {
                break missingId;
            }
            id = R.id.iv_mine_first;
            ImageView ivMineFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivMineFirst == null) {
                break missingId;
            }
            id = R.id.gold_view_group;
            View goldViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (goldViewGroup == null) {
                break missingId;
            }
            id = R.id.tv_mine_champion;
            TextView tvMineChampion = ViewBindings.findChildViewById(rootView, id);
            if (tvMineChampion == null) {
                break missingId;
            }
            id = R.id.iv_mine_champion;
            ImageView ivMineChampion = ViewBindings.findChildViewById(rootView, id);
            if (ivMineChampion == null) {
                break missingId;
            }
            id = R.id.tv_not_ranked_yet;
            TextView tvNotRankedYet = ViewBindings.findChildViewById(rootView, id);
            if (tvNotRankedYet == null) {
                break missingId;
            }
            id = R.id.iv_behind_mine;
            ImageView ivBehindMine = ViewBindings.findChildViewById(rootView, id);
            if (ivBehindMine == null) {
                break missingId;
            }
            id = R.id.iv_behind_mine_gold;
            ImageView ivBehindMineGold = ViewBindings.findChildViewById(rootView, id);
            if (ivBehindMineGold == null) {
                break missingId;
            }
            id = R.id.tv_behind_mine_gold;
            TextView tvBehindMineGold = ViewBindings.findChildViewById(rootView, id);
            if (tvBehindMineGold == null) {
                break missingId;
            }
            id = R.id.ranking_panel;
            View rankingPanel = ViewBindings.findChildViewById(rootView, id);
            if (rankingPanel == null) {
                break missingId;
            }
            id = R.id.tv_ranking_background_diamond_top2;
            VerticalGradientMarqueeTextView tvRankingBackgroundDiamondTop2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRankingBackgroundDiamondTop2 == null) {
                break missingId;
            }
            id = R.id.tv_ranking_background_diamond_top3;
            VerticalGradientMarqueeTextView tvRankingBackgroundDiamondTop3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRankingBackgroundDiamondTop3 == null) {
                break missingId;
            }
            // The three period RadioButtons are checked one after another. If tv_daily is a
            // different widget class in the layout, the assignment throws ClassCastException
            // instead of reaching the null check.
            id = R.id.tv_daily;
            RadioButton tvDaily = ViewBindings.findChildViewById(rootView, id);
            if (tvDaily == null) {
                break missingId;
            }
            id = R.id.tv_half_month;
            RadioButton tvHalfMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvHalfMonth == null) {
                break missingId;
            }
            id = R.id.tv_month;
            RadioButton tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }
            id = R.id.tv_ranking_background_name_top2;
            VerticalGradientMarqueeTextView tvRankingBackgroundNameTop2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRankingBackgroundNameTop2 == null) {
                break missingId;
            }
            id = R.id.tv_ranking_background_name_top3;
            VerticalGradientMarqueeTextView tvRankingBackgroundNameTop3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRankingBackgroundNameTop3 == null) {
                break missingId;
            }
            id = R.id.view_mine_bottom_gradient;
            View viewMineBottomGradient = ViewBindings.findChildViewById(rootView, id);
            if (viewMineBottomGradient == null) {
                break missingId;
            }
            // clMine must be a ConstraintLayout in the layout. The same object later fills both
            // the clMine and iconLeft fields.
            id = R.id.cl_mine;
            ConstraintLayout clMine = ViewBindings.findChildViewById(rootView, id);
            if (clMine == null) {
                break missingId;
            }
            id = R.id.tv_ranking_champion_top1;
            TextView tvRankingChampionTop1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRankingChampionTop1 == null) {
                break missingId;
            }
            id = R.id.iv_ranking_avatar_top1;
            AppCompatImageView ivRankingAvatarTop1 = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingAvatarTop1 == null) {
                break missingId;
            }
            id = R.id.iv_champion;
            AppCompatImageView ivChampion = ViewBindings.findChildViewById(rootView, id);
            if (ivChampion == null) {
                break missingId;
            }
            id = R.id.iv_ranking_avatar_top2;
            AppCompatImageView ivRankingAvatarTop2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingAvatarTop2 == null) {
                break missingId;
            }
            id = R.id.tv_behind_top2;
            GradientTextView tvBehindTop2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBehindTop2 == null) {
                break missingId;
            }
            id = R.id.iv_ranking_avatar_top3;
            AppCompatImageView ivRankingAvatarTop3 = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingAvatarTop3 == null) {
                break missingId;
            }
            id = R.id.tv_behind_top3;
            GradientTextView tvBehindTop3 = ViewBindings.findChildViewById(rootView, id);
            if (tvBehindTop3 == null) {
                break missingId;
            }
            // The final lookup. Once it passes, every required child is non-null and only the root
            // cast can still fail.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the lookup order
            // above. Neighbours of one type can be swapped without a compile error:
            // tvCountdownHour and tvCountdownMinute are both TextView, so swapping them would put
            // hours in the minute view.
            return new VoiceroomActivityAgencyRankingBinding((ConstraintLayout) rootView, recyclerview, bgTop, rankingPanelBackground, outerScroll, bgBottomBottom, ivBack, ivRule, clType, smartRefreshLayout, tvRankingBackgroundNameTop1, tvCountdownDay, tvCountdownHour, tvCountdownMinute, tvCountdownSecond, tvMine, imgMineAvatar, tvMineName, tvMineGold, ivMineFirst, goldViewGroup, tvMineChampion, ivMineChampion, tvNotRankedYet, ivBehindMine, ivBehindMineGold, tvBehindMineGold, rankingPanel, tvRankingBackgroundDiamondTop2, tvRankingBackgroundDiamondTop3, tvDaily, tvHalfMonth, tvMonth, tvRankingBackgroundNameTop2, tvRankingBackgroundNameTop3, viewMineBottomGradient, clMine, tvRankingChampionTop1, ivRankingAvatarTop1, ivChampion, ivRankingAvatarTop2, tvBehindTop2, ivRankingAvatarTop3, tvBehindTop3, tvTime);
        }
        // Reached only through a break, so the root cast above never runs on this path.
        // getResourceName turns the int id into a name of the form package:id/entry, and a missing
        // tv_time yields a message ending in id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        // Every absent child raises the same NullPointerException type. Only the message, carrying
        // the id's name, tells which view was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
