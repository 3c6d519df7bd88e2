/*
 * Inflates the repeating gift banner layout and binds its views. inflate looks up 17 ids in a
 * fixed order inside a labelled block. A Barrier is only checked for presence, and the other 16
 * views are stored in fields. A lookup that returns null exits the block early and ends in a
 * NullPointerException naming the failing id. The getters at the end expose rootView,
 * giftViewRepeat, giftViewRepeatNickname, avatar and giftViewRepeatName under further names,
 * returning the same instances.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.playresource.PlayMp4SvgaResourceView;
import com.lantaren.widgets.GiftQuantityTextView;
import com.lantaren.widgets.gift_banner.GiftBannerReceiverView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@code lantaren_view_gift_repeat.xml}.
 */
public final class GiftRepeatViewBinding implements ViewBinding {
  /**
   * The same view inflate casts to ConstraintLayout. getRoot and getRootLayout both return it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout giftIconContainer;

  @NonNull
  public final ConstraintLayout giftViewRepeat;

  @NonNull
  public final ConstraintLayout giftViewRepeatVap;

  @NonNull
  public final ImageView agencyDataIcon1;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView decorationImage;

  @NonNull
  public final ImageView giftViewRepeatIcon;

  @NonNull
  public final ImageView luckyDrawMultiplierBadge;

  @NonNull
  public final TextView giftRebateHint;

  @NonNull
  public final GiftQuantityTextView giftViewRepeatCount;

  @NonNull
  public final GiftBannerReceiverView giftViewRepeatName;

  @NonNull
  public final MarqueeTextView giftViewRepeatNickname;

  @NonNull
  public final MarqueeTextView giftWeekStar;

  @NonNull
  public final TextView luckyDrawMultiplier;

  @NonNull
  public final PlayMp4SvgaResourceView videoGiftViewRepeatBg;

  /**
   * decorationImage is the last parameter even though its field is declared among the other
   * ImageViews. inflate passes its arguments in this parameter order, so a new view must be added
   * to both places in the same position. Several neighbouring parameters share a type (four
   * ImageViews in a row, two MarqueeTextViews), so a misordered call still compiles.
   */
  public GiftRepeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout giftIconContainer, @NonNull ConstraintLayout giftViewRepeat,
      @NonNull ConstraintLayout giftViewRepeatVap, @NonNull ImageView agencyDataIcon1,
      @NonNull ImageView avatar, @NonNull ImageView bg,
      @NonNull ImageView giftViewRepeatIcon, @NonNull ImageView luckyDrawMultiplierBadge,
      @NonNull TextView giftRebateHint, @NonNull GiftQuantityTextView giftViewRepeatCount,
      @NonNull GiftBannerReceiverView giftViewRepeatName,
      @NonNull MarqueeTextView giftViewRepeatNickname, @NonNull MarqueeTextView giftWeekStar,
      @NonNull TextView luckyDrawMultiplier,
      @NonNull PlayMp4SvgaResourceView videoGiftViewRepeatBg,
      @NonNull ImageView decorationImage) {
    this.rootView = rootView;
    this.giftIconContainer = giftIconContainer;
    this.giftViewRepeat = giftViewRepeat;
    this.giftViewRepeatVap = giftViewRepeatVap;
    this.agencyDataIcon1 = agencyDataIcon1;
    this.avatar = avatar;
    this.bg = bg;
    this.decorationImage = decorationImage;
    this.giftViewRepeatIcon = giftViewRepeatIcon;
    this.luckyDrawMultiplierBadge = luckyDrawMultiplierBadge;
    this.giftRebateHint = giftRebateHint;
    this.giftViewRepeatCount = giftViewRepeatCount;
    this.giftViewRepeatName = giftViewRepeatName;
    this.giftViewRepeatNickname = giftViewRepeatNickname;
    this.giftWeekStar = giftWeekStar;
    this.luckyDrawMultiplier = luckyDrawMultiplier;
    this.videoGiftViewRepeatBg = videoGiftViewRepeatBg;
  }

  /**
   * The parent only supplies layout params. Because attachToRoot is false, the returned root is
   * not added to it, and the caller must add getRoot() to a container. With a null parent, the
   * root's layout attributes are not turned into params.
   */
  @NonNull
  public static GiftRepeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LinearLayout parent) {
    View rootView = inflater.inflate(com.emicaluclator.loancalculations.R.layout.lantaren_view_gift_repeat, parent, false);
    // Holds the id of the most recent lookup, so that after a break the error message names the
    // view that was missing.
    int id;
    // Each null lookup breaks out of this block and falls through to the exception. The return at
    // the end is reached only when every lookup succeeds. Because the checks run in order, the
    // first missing id is the one reported. For example, if both iv_avatar and iv_bg are absent,
    // the message names iv_avatar.
    missingId: {
      id = com.emicaluclator.loancalculations.R.id.bar_gift_view_repeat;
      // The barrier must exist in the layout but is not kept. If it is missing, inflate fails even
      // though no field refers to it.
      Barrier barGiftViewRepeat = ViewBindings.findChildViewById(rootView, id);
      if (barGiftViewRepeat == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.cl_gift_icon_container;
      ConstraintLayout giftIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftIconContainer == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.cl_gift_view_repeat;
      ConstraintLayout giftViewRepeat = ViewBindings.findChildViewById(rootView, id);
      if (giftViewRepeat == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.cl_gift_view_repeat_vap;
      ConstraintLayout giftViewRepeatVap = ViewBindings.findChildViewById(rootView, id);
      if (giftViewRepeatVap == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.iv_agency_data_icon_1;
      ImageView agencyDataIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (agencyDataIcon1 == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.iv_bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.iv_gift_view_repeat_icon;
      ImageView giftViewRepeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftViewRepeatIcon == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.iv_lucky_draw_multiplier_badge;
      ImageView luckyDrawMultiplierBadge = ViewBindings.findChildViewById(rootView, id);
      if (luckyDrawMultiplierBadge == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.tv_gift_rebate_hint;
      TextView giftRebateHint = ViewBindings.findChildViewById(rootView, id);
      if (giftRebateHint == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.tv_gift_view_repeat_count;
      // The found view is cast to the variable's declared type when assigned. If the layout
      // declares a different widget class under this id, a ClassCastException is thrown here
      // rather than the missing-id error.
      GiftQuantityTextView giftViewRepeatCount = ViewBindings.findChildViewById(rootView, id);
      if (giftViewRepeatCount == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.tv_gift_view_repeat_name;
      GiftBannerReceiverView giftViewRepeatName = ViewBindings.findChildViewById(rootView, id);
      if (giftViewRepeatName == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.tv_gift_view_repeat_nickname;
      MarqueeTextView giftViewRepeatNickname = ViewBindings.findChildViewById(rootView, id);
      if (giftViewRepeatNickname == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.tv_gift_week_star;
      MarqueeTextView giftWeekStar = ViewBindings.findChildViewById(rootView, id);
      if (giftWeekStar == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.tv_lucky_draw_multiplier;
      TextView luckyDrawMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (luckyDrawMultiplier == null) {
        break missingId;
      }

      id = com.emicaluclator.loancalculations.R.id.video_gift_view_repeat_bg;
      PlayMp4SvgaResourceView videoGiftViewRepeatBg = ViewBindings.findChildViewById(rootView, id);
      if (videoGiftViewRepeatBg == null) {
        break missingId;
      }

      // The lantarenImageview12 id is stored as decorationImage, the last constructor argument.
      id = com.emicaluclator.loancalculations.R.id.lantarenImageview12;
      ImageView decorationImage = ViewBindings.findChildViewById(rootView, id);
      if (decorationImage == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout. Any other root
      // type throws ClassCastException.
      return new GiftRepeatViewBinding((ConstraintLayout) rootView, giftIconContainer,
          giftViewRepeat, giftViewRepeatVap, agencyDataIcon1, avatar, bg,
          giftViewRepeatIcon, luckyDrawMultiplierBadge, giftRebateHint,
          giftViewRepeatCount, giftViewRepeatName, giftViewRepeatNickname, giftWeekStar,
          luckyDrawMultiplier, videoGiftViewRepeatBg, decorationImage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** rootView under the name the effect aligner reads. */
  public final ConstraintLayout getRootLayout() {
    // The same instance getRoot returns, but typed as ConstraintLayout.
    return rootView;
  }

  /** giftViewRepeat (cl_gift_view_repeat) under the name the banner code reads. */
  public final ConstraintLayout getClGiftViewRepeat() {
    // Returns the field itself, so changes made through this getter affect the bound view.
    return giftViewRepeat;
  }

  /** giftViewRepeatNickname under the animation's text slot name (word1) that GiftBannerAnimator reads. */
  public final MarqueeTextView getWord1() {
    // The same object as the giftViewRepeatNickname field.
    return giftViewRepeatNickname;
  }

  /** avatar under the animation's first profile slot name (senderprofile1). */
  public final ImageView getSenderProfile1() {
    // The same object as the avatar field.
    return avatar;
  }

  /** giftViewRepeatName (the receiver) under the animation's second profile slot name (senderprofile2). */
  public final GiftBannerReceiverView getSenderProfile2() {
    // The same object as the giftViewRepeatName field.
    return giftViewRepeatName;
  }
}
