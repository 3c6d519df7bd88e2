/*
 * Holds a header list's views: a divider, a title text and a recycler list under a
 * ConstraintLayout root. The caller supplies them, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class HeaderListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View headerDivider;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  /**
   * The root is the third argument here, not the first. Each value still goes to its field by
   * name.
   */
  public HeaderListBinding(View headerDivider, TextView titleText, ConstraintLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
