/*
 * Pairs a ConstraintLayout root with a blur view inside it, both passed in by whoever inflated the
 * layout. getRoot hands back that root.
 */
package talnebex;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.BlurView3;

public final class BlurCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BlurView3 blurView;

  public BlurCardBinding(ConstraintLayout rootView, BlurView3 blurView) {
    this.rootView = rootView;
    this.blurView = blurView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
