/*
 * Holds direct references to the views of one avatar item: a ConstraintLayout root, two image
 * views, two avatar views, an SVGA animation view and a gradient text view. Callers build it from
 * views they have already found and then read the public fields. Nothing here looks views up or
 * checks them for null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.AvatarView;
import com.example.common.widget.GradientTextView;
import com.example.common.widget.SVGAImageView2;

public final class AvatarItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final AvatarView avatarOne;

  public final AvatarView avatarTwo;

  public final SVGAImageView2 svgaImage;

  public final GradientTextView gradientText;

  public AvatarItemBinding(ConstraintLayout rootView, ImageView imageOne,
      ImageView imageTwo, AvatarView avatarOne,
      AvatarView avatarTwo, SVGAImageView2 svgaImage,
      GradientTextView gradientText) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.svgaImage = svgaImage;
    this.gradientText = gradientText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
