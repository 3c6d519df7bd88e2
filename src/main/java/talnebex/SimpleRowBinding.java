/*
 * Binds a ConstraintLayout root and a divider for layouts that share this type. Which constructor
 * was used is recorded only in variant.
 */
package talnebex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.MarqueeTextView;

public final class SimpleRowBinding implements ViewBinding {
  // Tells which of the layouts sharing this binding it was created for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final View divider;

  /**
   * The two-argument form marks the binding as variant 1.
   */
  public SimpleRowBinding(ConstraintLayout rootView, View divider) {
    variant = 1;
    this.rootView = rootView;
    this.divider = divider;
  }

  /**
   * Both branches return rootView, so variant never alters the result.
   */
  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * The five-argument form marks the binding as variant 0.
   */
  public SimpleRowBinding(ConstraintLayout rootView, View divider, ImageView imageView,
      TextView textView, MarqueeTextView marqueeTextView) {
    variant = 0;
    this.rootView = rootView;
    this.divider = divider;
  }
}
