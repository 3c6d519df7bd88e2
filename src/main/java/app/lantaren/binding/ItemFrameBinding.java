/*
 * Holds typed references to a layout with a LinearLayout and a TextView under a FrameLayout root.
 * The constructor sets them once, and getRoot returns that root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemFrameBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout linear;

  public final TextView textView;

  public ItemFrameBinding(FrameLayout rootView, LinearLayout linear, TextView textView) {
    this.rootView = rootView;
    this.linear = linear;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
