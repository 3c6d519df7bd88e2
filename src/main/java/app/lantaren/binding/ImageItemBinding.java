/*
 * Wraps a single icon ImageView and its ConstraintLayout root, which the caller supplies and
 * getRoot returns.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconView;

  public ImageItemBinding(ConstraintLayout rootView, ImageView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
