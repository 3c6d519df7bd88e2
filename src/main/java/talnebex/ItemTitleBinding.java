/*
 * Wraps a layout's ConstraintLayout root and one text view passed by the caller. getRoot returns
 * that root, and no lookup happens here.
 */
package talnebex;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleView;

  public ItemTitleBinding(ConstraintLayout rootView, TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
