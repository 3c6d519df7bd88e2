/*
 * Holds a ConstraintLayout root with an icon, a title TextView and a divider view, all supplied by
 * the caller.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconView;

  public final TextView titleText;

  public final View dividerView;

  /**
   * The parameters come in a different order from the fields, with the divider first and the root
   * last, so callers must follow this signature rather than the field order.
   */
  public IconTextBinding(View dividerView, ImageView iconView,
      TextView titleText, ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
