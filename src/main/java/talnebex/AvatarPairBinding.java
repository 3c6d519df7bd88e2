/*
 * Holds a ConstraintLayout root, two image views and a variant code, all supplied by the caller.
 * Nothing here looks views up, so whoever inflates the layout must find the children first and
 * pass them in.
 */
package talnebex;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class AvatarPairBinding implements ViewBinding {
  // Tells which of the layouts sharing this binding it was created for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public AvatarPairBinding(ConstraintLayout rootView, ImageView firstImage,
      ImageView secondImage, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  /**
   * Every variant, including any value other than 0, returns the same root, so variant never
   * changes what this returns.
   */
  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
