/*
 * Keeps a ConstraintLayout root with an icon, four text views and a divider view, all handed in by
 * the caller. getRoot returns the root unchanged.
 */
package talnebex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView actionView;

  public final View dividerView;

  public final ImageView iconView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final TextView valueView;

  /**
   * The four TextView parameters run title, subtitle, value, action, in a different order from the
   * fields. Same-typed arguments in the wrong slots still compile.
   */
  public ProfileCardBinding(ConstraintLayout rootView, ImageView iconView,
      TextView titleView, TextView subtitleView, TextView valueView,
      TextView actionView, View dividerView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.actionView = actionView;
    this.dividerView = dividerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
