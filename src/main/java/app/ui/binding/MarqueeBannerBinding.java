/*
 * Keeps references to a banner-style layout under a ConstraintLayout root: an image, a plain text
 * view, a horizontal marquee text and a vertical gradient marquee text. The constructor assigns
 * each view as passed, and getRoot returns the root so the banner can be placed in its parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.VerticalGradientMarqueeTextView;

public final class MarqueeBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView text;

  public final MarqueeTextView marqueeText;

  public final VerticalGradientMarqueeTextView verticalMarqueeText;

  public MarqueeBannerBinding(ConstraintLayout rootView, ImageView image,
      TextView text, MarqueeTextView marqueeText,
      VerticalGradientMarqueeTextView verticalMarqueeText) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.marqueeText = marqueeText;
    this.verticalMarqueeText = verticalMarqueeText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
