/*
 * Holds a ConstraintLayout panel with an icon, a RecyclerView, two TextViews and two plain divider
 * views. Three extra getters return the same objects as the public fields under other names.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class InfoPanelBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconView;

  public final RecyclerView listView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View dividerTop;

  public final View dividerBottom;

  public InfoPanelBinding(ConstraintLayout rootLayout, ImageView iconView,
      RecyclerView listView, TextView titleText,
      TextView subtitleText, View dividerTop,
      View dividerBottom) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  /** The views under the names the BD withdraw center reads. */
  public RecyclerView getRecyclerView() {
    return listView;
  }

  /**
   * Returns the iconView field itself, not a separate view, so changes made through this getter
   * show on the panel's only ImageView.
   */
  public ImageView getIvEmpty() {
    return iconView;
  }

  /**
   * Returns subtitleText, not titleText, so text set through this getter lands in the second
   * TextView.
   */
  public TextView getTvEmpty() {
    return subtitleText;
  }
}
