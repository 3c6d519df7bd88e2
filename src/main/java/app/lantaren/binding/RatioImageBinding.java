/*
 * Groups a cover image, a ScreenSizeRatioImageView overlay and a marquee message text under a
 * ConstraintLayout root. The caller passes them in, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.imageView.ScreenSizeRatioImageView;

public final class RatioImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView coverImageView;

  public final MarqueeTextView messageText;

  public final ScreenSizeRatioImageView overlayImageView;

  /**
   * The overlay comes before the cover here. Both are image views, and each is stored by name, so
   * a caller that swaps them would still compile.
   */
  public RatioImageBinding(ConstraintLayout rootView,
      ScreenSizeRatioImageView overlayImageView, ImageView coverImageView,
      MarqueeTextView messageText) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.messageText = messageText;
    this.overlayImageView = overlayImageView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
