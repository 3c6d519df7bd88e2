/*
 * Groups the views of one banner item: two images, two marquee texts and a top row, all under a
 * ConstraintLayout root. No inflating or view lookup happens here; the caller supplies every view,
 * and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class BannerItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView coverImageView;

  public final MarqueeTextView messageText;

  public final ImageView overlayImageView;

  public final MarqueeTextView titleText;

  public final LinearLayout topAreaLayout;

  /**
   * The argument order (cover, overlay, top row, message, title) differs from the field order.
   * Each value is assigned by name, so swapping two arguments of the same type, such as the two
   * images or the two texts, would compile but bind the wrong view.
   */
  public BannerItemBinding(ConstraintLayout rootView,
      ImageView coverImageView, ImageView overlayImageView, LinearLayout topAreaLayout,
      MarqueeTextView messageText, MarqueeTextView titleText) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.messageText = messageText;
    this.overlayImageView = overlayImageView;
    this.titleText = titleText;
    this.topAreaLayout = topAreaLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
