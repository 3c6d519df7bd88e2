package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds only a root and one ImageView. Both are final and stored unchecked.
 */
public final class ImageOnlyBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconView;

  public ImageOnlyBinding(ConstraintLayout rootLayout, ImageView iconView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
