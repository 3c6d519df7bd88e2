/*
 * Keeps typed references to a charm item's views under a ConstraintLayout root: two images, a
 * marquee text, a gradient text and a plain text view. It only stores what the caller passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;

public final class CharmItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final MarqueeTextView marqueeText;

  public final GradientTextView gradientText;

  public final TextView text;

  public CharmItemBinding(ConstraintLayout rootView, ImageView imageOne,
      ImageView imageTwo, MarqueeTextView marqueeText,
      GradientTextView gradientText, TextView text) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.marqueeText = marqueeText;
    this.gradientText = gradientText;
    this.text = text;
  }

  /**
   * Callers use this root when adding the item to a parent or a list row.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

}
