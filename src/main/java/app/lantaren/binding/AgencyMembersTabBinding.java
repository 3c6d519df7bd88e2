/*
 * Holds one tab item's views: a title label and an indicator line inside a ConstraintLayout root.
 * A caller builds it from views it already has, and getRoot hands back that root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class AgencyMembersTabBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View indicatorLine;

  public final TextView titleLabel;

  /**
   * The title comes before the indicator here, but each argument is stored in the field of the
   * same name, so the order only matters to callers.
   */
  public AgencyMembersTabBinding(ConstraintLayout rootView,
      TextView titleLabel, View indicatorLine) {
    this.rootView = rootView;
    this.indicatorLine = indicatorLine;
    this.titleLabel = titleLabel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
