/*
 * Holds the fifty views of the gift dialog layout under a ConstraintLayout root, and bind builds
 * it by looking each view up by id and casting it to its field's type. The ids array in bind, the
 * constructor's parameters and the field list all follow one order, so v[i] lands in the field at
 * that position. The getters at the end give some fields a second name that the dialog code reads.
 * getContentLayout and getClGiftWinnersContent both return the same topPanelLayout.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.BlurView2;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.LantaRenUserMedalView;
import com.google.android.material.tabs.TabLayout;
import com.example.common.widget.GradientTextView;
import com.lantaren.widgets.TopRoundedConstraintLayout;
import com.lantaren.widgets.progressBar.gift.GiftProgressBar;

public final class LantaRenMainBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final TextView titleText;
  public final View divider;
  public final BlurView2 blurView;
  public final ConstraintLayout topBarLayout;
  public final ConstraintLayout seatLayout;
  public final ConstraintLayout giftLayout;
  public final ConstraintLayout bannerLayout;
  public final ConstraintLayout rankLayout;
  public final ConstraintLayout micLayout;
  /**
   * topPanelLayout is the only TopRoundedConstraintLayout here, and two getters below return it.
   */
  public final TopRoundedConstraintLayout topPanelLayout;
  public final ConstraintLayout chatLayout;
  public final ConstraintLayout gameLayout;
  public final FrameLayout centerFrame;
  public final FrameLayout rightFrame;
  public final GradientTextView nameText;
  public final GradientTextView countText;
  public final GradientTextView descText;
  public final GradientTextView goldText;
  public final ImageButton backButton;
  public final ImageView avatarImage;
  public final ImageView extraImage;
  public final ImageView frameImage;
  public final ImageView iconImage;
  public final ImageView arrowImage;
  public final ImageView coverImage;
  public final ImageView levelImage;
  public final ImageView bgImage;
  public final ImageView closeImage;
  public final LantaRenUserMedalView medalView;
  public final TabLayout tabLayout;
  public final NestedScrollView scrollView;
  public final GiftProgressBar giftProgress;
  public final RadioGroup filterGroup;
  public final RecyclerView seatList;
  public final RecyclerView giftList;
  public final RecyclerView rankList;
  public final TextView subtitleText;
  public final TextView statusText;
  public final ImageView infoImage;
  public final TextView infoText;
  public final ConstraintLayout footerLayout;
  public final TextView numberText;
  public final TextView timeText;
  public final TextView dateText;
  public final MarqueeTextView marqueeText;
  public final TextView tipText;
  public final View lineView;
  public final View shadowView;
  public final View maskView;
  public final ViewPager2 pager;

  /**
   * Callers other than bind must pass views they have already found, in field order; nothing here
   * checks for null.
   */
  public LantaRenMainBinding(final ConstraintLayout rootLayout, final TextView titleText, final View divider, final BlurView2 blurView, final ConstraintLayout topBarLayout, final ConstraintLayout seatLayout, final ConstraintLayout giftLayout, final ConstraintLayout bannerLayout, final ConstraintLayout rankLayout, final ConstraintLayout micLayout, final TopRoundedConstraintLayout topPanelLayout, final ConstraintLayout chatLayout, final ConstraintLayout gameLayout, final FrameLayout centerFrame, final FrameLayout rightFrame, final GradientTextView nameText, final GradientTextView countText, final GradientTextView descText, final GradientTextView goldText, final ImageButton backButton, final ImageView avatarImage, final ImageView extraImage, final ImageView frameImage, final ImageView iconImage, final ImageView arrowImage, final ImageView coverImage, final ImageView levelImage, final ImageView bgImage, final ImageView closeImage, final LantaRenUserMedalView medalView, final TabLayout tabLayout, final NestedScrollView scrollView, final GiftProgressBar giftProgress, final RadioGroup filterGroup, final RecyclerView seatList, final RecyclerView giftList, final RecyclerView rankList, final TextView subtitleText, final TextView statusText, final ImageView infoImage, final TextView infoText, final ConstraintLayout footerLayout, final TextView numberText, final TextView timeText, final TextView dateText, final MarqueeTextView marqueeText, final TextView tipText, final View lineView, final View shadowView, final View maskView, final ViewPager2 pager) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.blurView = blurView;
    this.topBarLayout = topBarLayout;
    this.seatLayout = seatLayout;
    this.giftLayout = giftLayout;
    this.bannerLayout = bannerLayout;
    this.rankLayout = rankLayout;
    this.micLayout = micLayout;
    this.topPanelLayout = topPanelLayout;
    this.chatLayout = chatLayout;
    this.gameLayout = gameLayout;
    this.centerFrame = centerFrame;
    this.rightFrame = rightFrame;
    this.nameText = nameText;
    this.countText = countText;
    this.descText = descText;
    this.goldText = goldText;
    this.backButton = backButton;
    this.avatarImage = avatarImage;
    this.extraImage = extraImage;
    this.frameImage = frameImage;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.coverImage = coverImage;
    this.levelImage = levelImage;
    this.bgImage = bgImage;
    this.closeImage = closeImage;
    this.medalView = medalView;
    this.tabLayout = tabLayout;
    this.scrollView = scrollView;
    this.giftProgress = giftProgress;
    this.filterGroup = filterGroup;
    this.seatList = seatList;
    this.giftList = giftList;
    this.rankList = rankList;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.infoImage = infoImage;
    this.infoText = infoText;
    this.footerLayout = footerLayout;
    this.numberText = numberText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.marqueeText = marqueeText;
    this.tipText = tipText;
    this.lineView = lineView;
    this.shadowView = shadowView;
    this.maskView = maskView;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  /** Finds the fifty views under the gift dialog's root, throwing NullPointerException naming the first id the layout lacks. */
  public static LantaRenMainBinding bind(View root) {
    // ids[i] must name the view that becomes constructor argument i + 1, with the root as argument
    // 0. For example, ids[29] is the tab layout; it becomes v[29] and is cast to TabLayout. Adding
    // a view means adding its id, its field, its parameter and its cast at the same index.
    int[] ids = {R.id.gift_title_text, R.id.gift_divider, R.id.gift_blur_view, R.id.gift_top_bar_layout, R.id.gift_seat_layout, R.id.gift_gift_layout, R.id.gift_banner_layout, R.id.gift_rank_layout, R.id.gift_mic_layout, R.id.gift_top_panel_layout, R.id.gift_chat_layout, R.id.gift_game_layout, R.id.gift_center_frame, R.id.gift_right_frame, R.id.gift_name_text, R.id.gift_count_text, R.id.gift_desc_text, R.id.gift_gold_text, R.id.gift_back_button, R.id.gift_avatar_image, R.id.gift_extra_image, R.id.gift_frame_image, R.id.gift_icon_image, R.id.gift_arrow_image, R.id.gift_cover_image, R.id.gift_level_image, R.id.gift_bg_image, R.id.gift_close_image, R.id.gift_medal_view, R.id.gift_tab_layout, R.id.gift_scroll_view, R.id.gift_gift_progress, R.id.gift_filter_group, R.id.gift_seat_list, R.id.gift_gift_list, R.id.gift_rank_list, R.id.gift_subtitle_text, R.id.gift_status_text, R.id.gift_info_image, R.id.gift_info_text, R.id.gift_footer_layout, R.id.gift_number_text, R.id.gift_time_text, R.id.gift_date_text, R.id.gift_marquee_text, R.id.gift_tip_text, R.id.gift_line_view, R.id.gift_shadow_view, R.id.gift_mask_view, R.id.gift_pager};
    // One slot per id, so the casts below index v from 0 to 49.
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findViewById searches root's subtree, root included.
      v[i] = root.findViewById(ids[i]);
      // The loop stops at the first missing id. If gift_seat_layout (index 4) is absent, the
      // message names it and ids 5 to 49 are never looked up.
      if (v[i] == null) {
        // getResourceName turns the int id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
      }
    }
    // Casting starts only after all fifty ids are found. A view of the wrong class, or a root that
    // is not a ConstraintLayout, throws ClassCastException here rather than the
    // NullPointerException above.
    return new LantaRenMainBinding((ConstraintLayout) root, (TextView) v[0], (View) v[1], (BlurView2) v[2], (ConstraintLayout) v[3], (ConstraintLayout) v[4], (ConstraintLayout) v[5], (ConstraintLayout) v[6], (ConstraintLayout) v[7], (ConstraintLayout) v[8], (TopRoundedConstraintLayout) v[9], (ConstraintLayout) v[10], (ConstraintLayout) v[11], (FrameLayout) v[12], (FrameLayout) v[13], (GradientTextView) v[14], (GradientTextView) v[15], (GradientTextView) v[16], (GradientTextView) v[17], (ImageButton) v[18], (ImageView) v[19], (ImageView) v[20], (ImageView) v[21], (ImageView) v[22], (ImageView) v[23], (ImageView) v[24], (ImageView) v[25], (ImageView) v[26], (ImageView) v[27], (LantaRenUserMedalView) v[28], (TabLayout) v[29], (NestedScrollView) v[30], (GiftProgressBar) v[31], (RadioGroup) v[32], (RecyclerView) v[33], (RecyclerView) v[34], (RecyclerView) v[35], (TextView) v[36], (TextView) v[37], (ImageView) v[38], (TextView) v[39], (ConstraintLayout) v[40], (TextView) v[41], (TextView) v[42], (TextView) v[43], (MarqueeTextView) v[44], (TextView) v[45], (View) v[46], (View) v[47], (View) v[48], (ViewPager2) v[49]);
  }

  // Names the gift dialog and its listeners use for some of the views above.
  public ImageView getQuestButton() {
    // The quest button is extraImage.
    return extraImage;
  }

  public View getOutsideView() {
    // The outside view is maskView.
    return maskView;
  }

  // The dialog's three contents, one shown at a time: the gifts (shown first), the jackpot's winners and its rules
  // (both gone at first); the winners take the gifts' height (contentLayout).
  public ConstraintLayout getClGiftMainContent() {
    // The gifts content is rankLayout, not giftLayout, so code that shows or hides it must use
    // this getter or rankLayout.
    return rankLayout;
  }

  public TopRoundedConstraintLayout getContentLayout() {
    // Returns the same object as getClGiftWinnersContent, so a height or visibility set through
    // either name applies to both.
    return topPanelLayout;
  }

  public ConstraintLayout getClGiftRulesContent() {
    // The rules content is micLayout.
    return micLayout;
  }

  public TopRoundedConstraintLayout getClGiftWinnersContent() {
    // Same view as getContentLayout.
    return topPanelLayout;
  }

  public ImageView getFlagImage() {
    // The flag is arrowImage, and the level icon below is infoImage, not levelImage.
    return arrowImage;
  }

  public ImageView getLevelIcon() {
    return infoImage;
  }

  public TextView getTvDialogGiftLevelTip() {
    // The level tip is statusText.
    return statusText;
  }

  public ViewPager2 getViewPager() {
    // Returns the pager field under the name the dialog reads.
    return pager;
  }
}
