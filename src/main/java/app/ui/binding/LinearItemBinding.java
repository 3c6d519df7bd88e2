/*
 * Holds a LinearLayout row with one image and one marquee text. It stores the views it is given,
 * and getRoot returns the LinearLayout for the caller to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.MarqueeTextView;

public final class LinearItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView image;

  public final MarqueeTextView marqueeText;

  public LinearItemBinding(LinearLayout rootView, ImageView image,
      MarqueeTextView marqueeText) {
    this.rootView = rootView;
    this.image = image;
    this.marqueeText = marqueeText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
