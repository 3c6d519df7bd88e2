/*
 * Holds a ConstraintLayout root with three ImageViews, a plain TextView and a MarqueeTextView, all
 * created elsewhere and passed in.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

public final class MarqueeBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final TextView textView;

  public final MarqueeTextView marqueeText;

  /**
   * The arguments run icons first, then the TextView and the root, with the marquee last, which
   * differs from the field order; the three icons share a type, so mixing them up still compiles.
   */
  public MarqueeBinding(ImageView iconOne, ImageView iconTwo,
      ImageView iconThree, TextView textView,
      ConstraintLayout rootLayout, MarqueeTextView marqueeText) {
    this.rootLayout = rootLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.textView = textView;
    this.marqueeText = marqueeText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
