package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.SVGAImageView2;

/**
 * Keeps the views of a card layout under a ConstraintLayout root: an image, a title and a subtitle
 * text, and an SVGA animation view. The constructor only assigns what it receives, and getRoot
 * returns the root for attaching.
 */
public final class SvgaCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  public final SVGAImageView2 svgaImage;

  public SvgaCardBinding(ConstraintLayout rootView, ImageView image,
      TextView titleText, TextView subtitleText,
      SVGAImageView2 svgaImage) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.svgaImage = svgaImage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
