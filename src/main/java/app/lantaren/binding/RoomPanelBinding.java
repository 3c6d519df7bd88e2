/*
 * Holds a member data panel of thirty view fields plus a nested title-bar binding under a
 * ConstraintLayout root, all passed in through the constructor. A second set of getters returns
 * some of those same fields under the names the member data screen reads. Several getter names do
 * not match the field they return, so the return line is the only reliable guide to which view a
 * getter gives back. Fields that have no getter are reached only through their public field.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding;

import com.example.common.widget.MarqueeTextView;

public final class RoomPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MarqueeTextView countText;

  public final View bottomDividerView;

  public final ConstraintLayout bottomPanelView;

  public final TextView captionText;

  public final TitleBarBinding contentHolder;

  public final TextView descriptionText;

  public final View footerBottomDividerView;

  public final ConstraintLayout footerPanelView;

  public final MarqueeTextView footerTagText;

  public final View footerTopDividerView;

  public final TextView hintText;

  public final MarqueeTextView idText;

  public final ImageView iconImageView;

  public final MarqueeTextView labelText;

  public final MarqueeTextView leftTagText;

  public final ConstraintLayout leftTagView;

  public final TextView leftValueText;

  public final TextView levelText;

  public final MarqueeTextView nameText;

  public final ConstraintLayout rightTagView;

  public final MarqueeTextView rightTagText;

  public final TextView rightValueText;

  public final MarqueeTextView scoreText;

  public final TextView statusText;

  public final MarqueeTextView subtitleText;

  public final TextView timeText;

  public final MarqueeTextView titleText;

  public final View topDividerView;

  public final ConstraintLayout topPanelView;

  public final MarqueeTextView tagText;

  /**
   * There are thirty-one parameters, many of them MarqueeTextView or TextView, so two of the same
   * type passed in swapped order compile and bind the wrong views without any error.
   */
  public RoomPanelBinding(ConstraintLayout rootView, View topDividerView,
      ConstraintLayout topPanelView, View bottomDividerView, ConstraintLayout bottomPanelView,
      ConstraintLayout footerPanelView, ConstraintLayout leftTagView,
      ConstraintLayout rightTagView, MarqueeTextView countText, ImageView iconImageView,
      View footerTopDividerView, TitleBarBinding contentHolder, MarqueeTextView footerTagText,
      MarqueeTextView idText, MarqueeTextView labelText, TextView captionText,
      TextView hintText, MarqueeTextView leftTagText, TextView leftValueText,
      TextView levelText, TextView rightValueText, MarqueeTextView nameText,
      TextView statusText, TextView timeText, MarqueeTextView rightTagText,
      MarqueeTextView scoreText, MarqueeTextView titleText, MarqueeTextView tagText,
      TextView descriptionText, MarqueeTextView subtitleText, View footerBottomDividerView) {
    // The assignments are by name and in neither parameter nor field order, so reordering them
    // changes nothing.
    this.rootView = rootView;
    this.countText = countText;
    this.bottomDividerView = bottomDividerView;
    this.bottomPanelView = bottomPanelView;
    this.captionText = captionText;
    this.contentHolder = contentHolder;
    this.descriptionText = descriptionText;
    this.footerBottomDividerView = footerBottomDividerView;
    this.footerPanelView = footerPanelView;
    this.footerTagText = footerTagText;
    this.footerTopDividerView = footerTopDividerView;
    this.hintText = hintText;
    this.idText = idText;
    this.iconImageView = iconImageView;
    this.labelText = labelText;
    this.leftTagText = leftTagText;
    this.leftTagView = leftTagView;
    this.leftValueText = leftValueText;
    this.levelText = levelText;
    this.nameText = nameText;
    this.rightTagView = rightTagView;
    this.rightTagText = rightTagText;
    this.rightValueText = rightValueText;
    this.scoreText = scoreText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.topDividerView = topDividerView;
    this.topPanelView = topPanelView;
    this.tagText = tagText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  // The views under the names the member data screen reads.

  /** The avatar. */
  public ImageView getIconImage() {
    // Returns the same object as the iconImageView field.
    return iconImageView;
  }

  /** The nickname. */
  public MarqueeTextView getNameValueText() {
    // Returns leftTagText, not nameText, and nameText has no getter here.
    return leftTagText;
  }

  /** The diamond target. */
  public MarqueeTextView getDiamondTargetText() {
    // Returns idText.
    return idText;
  }

  /** The diamond balance. */
  public MarqueeTextView getRoomNameText() {
    // Returns labelText, despite the room-name wording of the method name.
    return labelText;
  }

  /** The days with two active hours. */
  public TextView getFooterText() {
    // Returns descriptionText, and not footerTagText, even though the method name says footer.
    return descriptionText;
  }

  /** The salary policy. */
  public TextView getRankText() {
    // Returns levelText.
    return levelText;
  }

  /** The unsettled (current) salary. */
  public MarqueeTextView getCurrentSalaryText() {
    // Returns subtitleText.
    return subtitleText;
  }

  /** The salary balance. */
  public MarqueeTextView getSalaryText() {
    // Returns tagText, not titleText or scoreText.
    return tagText;
  }

  /** Hidden on the two-week policy. */
  public TextView getPriceText() {
    // Returns captionText. Changing its visibility here also changes it as seen through the public
    // field, since both are the same object.
    return captionText;
  }

  /** Hidden on the two-week policy. */
  public TextView getRightNameText() {
    // Returns rightValueText, not rightTagText.
    return rightValueText;
  }

  /** The salary section. */
  public ConstraintLayout getCenterLayout() {
    // Returns footerPanelView, despite the centre wording of the method name.
    return footerPanelView;
  }

  /** The unsettled section. */
  public ConstraintLayout getRightLayout() {
    // Returns rightTagView.
    return rightTagView;
  }

  /** The reward section. */
  public ConstraintLayout getLeftLayout() {
    // Returns leftTagView.
    return leftTagView;
  }

  /** The president section. */
  public ConstraintLayout getBottomLayout() {
    // Returns bottomPanelView.
    return bottomPanelView;
  }

  /** The diamond salary section. */
  public ConstraintLayout getTopLayout() {
    // Returns topPanelView. Neither divider view next to it is exposed through a getter.
    return topPanelView;
  }
}
