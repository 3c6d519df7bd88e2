/*
 * Keeps a ConstraintLayout root together with a FrameLayout and a TextView; nothing is looked up
 * here, because the caller passes all three views in.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameTitleBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final FrameLayout frameView;

  public final TextView textView;

  public FrameTitleBinding(ConstraintLayout rootLayout,
      FrameLayout frameView, TextView textView) {
    this.rootLayout = rootLayout;
    this.frameView = frameView;
    this.textView = textView;
  }

  /**
   * The FrameLayout is a separate field and never comes back from here; only rootLayout is
   * returned.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
