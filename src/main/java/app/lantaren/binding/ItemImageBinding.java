/*
 * Holds typed references to a layout with two images, a plain text view and a marquee text view
 * under a ConstraintLayout root. The constructor sets them once, and getRoot returns that root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageView8;

  public final ImageView imageView9;

  public final MarqueeTextView marqueeRed;

  public final TextView textView8;

  /**
   * The parameters come in a different order from the fields, with rootView fourth. imageView8 and
   * imageView9 share a type, so swapping them still compiles.
   */
  public ItemImageBinding(ImageView imageView8, ImageView imageView9, TextView textView8,
      ConstraintLayout rootView, MarqueeTextView marqueeRed) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.marqueeRed = marqueeRed;
    this.textView8 = textView8;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
