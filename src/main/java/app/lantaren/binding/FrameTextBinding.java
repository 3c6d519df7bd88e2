/*
 * Pairs a FrameLayout root with one TextView; the constructor only stores both references, and
 * getRoot returns the FrameLayout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameTextBinding implements ViewBinding {
  public final FrameLayout rootLayout;

  public final TextView titleText;

  public FrameTextBinding(FrameLayout rootLayout, TextView titleText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
