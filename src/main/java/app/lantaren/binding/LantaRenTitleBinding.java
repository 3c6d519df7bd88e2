/*
 * Holds a marquee text, a gradient name text and two plain TextViews under a ConstraintLayout
 * root; the constructor stores them as final fields, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;

public final class LantaRenTitleBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final MarqueeTextView marqueeText;
  public final GradientTextView nameText;
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * titleText and subtitleText are both TextView, so their order in the call decides which field
   * gets which view.
   */
  public LantaRenTitleBinding(final ConstraintLayout rootLayout,
      final MarqueeTextView marqueeText, final GradientTextView nameText, final TextView titleText,
      final TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.marqueeText = marqueeText;
    this.nameText = nameText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
