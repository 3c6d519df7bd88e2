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

import com.example.common.widget.BlurView2;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.LantaRenUserMedalView;
import com.google.android.material.tabs.TabLayout;
import com.example.common.widget.GradientTextView;
import com.lantaren.widgets.TopRoundedConstraintLayout;
import com.lantaren.widgets.progressBar.gift.GiftProgressBar;

/**
 * Holds the views of the main room layout as final fields, so callers reach each child without
 * repeated lookups. Every field is set once in the constructor and never changes afterwards.
 */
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
   * Takes all fifty-one views in field order. Many share a type, so swapping two arguments of the
   * same type still compiles but wires the wrong view. No argument is checked for null, so a null
   * stays null in its field.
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

  /**
   * Returns the root passed first to the constructor. Nothing here checks that the other fields
   * sit under it in the view tree.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
