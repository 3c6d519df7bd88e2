/*
 * Wraps a LinearLayout root and one text view, with a caller-chosen variant code recording which
 * layout built it.
 */
package talnebex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TitleRowBinding implements ViewBinding {
  // Tells which of the layouts sharing this binding it was created for.
  public final int variant;

  public final LinearLayout rootView;

  public final TextView titleView;

  public TitleRowBinding(LinearLayout rootView, TextView titleView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.titleView = titleView;
  }

  /**
   * All three branches, including any variant outside 0 and 1, return the same root.
   */
  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
