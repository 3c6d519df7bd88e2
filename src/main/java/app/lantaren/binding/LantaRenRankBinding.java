/*
 * Holds the views of a three-place ranking under a ConstraintLayout root. For each of first,
 * second and third there is an ImageView, a GradientMarqueeVerticalTextView and a MarqueeTextView,
 * plus one RankCountDownLinearLayout. The constructor only stores them, and getRoot returns the
 * root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeVerticalTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.RankCountDownLinearLayout;

public final class LantaRenRankBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  /**
   * iconImage has no place in its name but sits with firstNameText and firstMarqueeText, as
   * secondIconImage and thirdIconImage do with theirs.
   */
  public final ImageView iconImage;
  public final GradientMarqueeVerticalTextView firstNameText;
  public final MarqueeTextView firstMarqueeText;
  public final RankCountDownLinearLayout countDownLayout;
  public final ImageView secondIconImage;
  public final GradientMarqueeVerticalTextView secondNameText;
  public final MarqueeTextView secondMarqueeText;
  public final ImageView thirdIconImage;
  public final GradientMarqueeVerticalTextView thirdNameText;
  public final MarqueeTextView thirdMarqueeText;

  /**
   * countDownLayout comes fifth, between the first and second places. A call that lists the places
   * in order must still put it there, or the types will not match.
   */
  public LantaRenRankBinding(final ConstraintLayout rootLayout, final ImageView iconImage,
      final GradientMarqueeVerticalTextView firstNameText, final MarqueeTextView firstMarqueeText,
      final RankCountDownLinearLayout countDownLayout, final ImageView secondIconImage,
      final GradientMarqueeVerticalTextView secondNameText,
      final MarqueeTextView secondMarqueeText, final ImageView thirdIconImage,
      final GradientMarqueeVerticalTextView thirdNameText,
      final MarqueeTextView thirdMarqueeText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.firstNameText = firstNameText;
    this.firstMarqueeText = firstMarqueeText;
    this.countDownLayout = countDownLayout;
    this.secondIconImage = secondIconImage;
    this.secondNameText = secondNameText;
    this.secondMarqueeText = secondMarqueeText;
    this.thirdIconImage = thirdIconImage;
    this.thirdNameText = thirdNameText;
    this.thirdMarqueeText = thirdMarqueeText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
