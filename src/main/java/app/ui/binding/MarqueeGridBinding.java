/*
 * Holds the eleven views of a grid-like layout: a ConstraintLayout root, five image views, three
 * plain text views and two marquee text views. Callers pass in views they have already located and
 * then read them through the public fields. getRoot exposes the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.MarqueeTextView;

public final class MarqueeGridBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final ImageView imageFive;

  public final TextView textOne;

  public final TextView textTwo;

  public final MarqueeTextView marqueeOne;

  public final TextView textThree;

  public final MarqueeTextView marqueeTwo;

  /**
   * The parameters interleave text and marquee views (textOne, textTwo, marqueeOne, textThree,
   * marqueeTwo), so positional arguments must follow this exact order or a view of the wrong kind
   * lands in a field.
   */
  public MarqueeGridBinding(ConstraintLayout rootView, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      ImageView imageFive, TextView textOne, TextView textTwo,
      MarqueeTextView marqueeOne, TextView textThree,
      MarqueeTextView marqueeTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.marqueeOne = marqueeOne;
    this.textThree = textThree;
    this.marqueeTwo = marqueeTwo;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
