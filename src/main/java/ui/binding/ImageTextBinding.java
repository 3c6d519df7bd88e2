/*
 * Pairs an icon and a title inside a ConstraintLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;
  public final ImageView icon;
  public final TextView title;
  /**
   * Root comes last here, unlike the other constructors in this package, so callers pass icon,
   * then title, then root.
   */
  public ImageTextBinding(ImageView icon, TextView title, ConstraintLayout root) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }
  @Override public View getRoot() {
    return root;
  }
}
