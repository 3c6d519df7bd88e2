/*
 * Groups a ConstraintLayout root with a RecyclerView and two text views, all given by the caller.
 * getRoot returns the root.
 */
package talnebex;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * The constructor takes title before subtitle, the reverse of field order. Both are TextView, so
   * swapped arguments compile without error.
   */
  public ListPanelBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, TextView titleView,
      TextView subtitleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
