/*
 * Holds typed references to a layout with a GradientTextView, a LantaRenStrokeTextView and a plain
 * View under a ConstraintLayout root. The constructor sets all three once.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;
import com.lantaren.widgets.LantaRenStrokeTextView;

import androidx.viewbinding.ViewBinding;

public final class StrokeTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final GradientTextView gradientTextView;

  public final LantaRenStrokeTextView vrStrokeTextView;

  /**
   * view6 is typed as plain View, so callers get only View methods on it without a cast.
   */
  public final View view6;

  public StrokeTextBinding(ConstraintLayout rootView, GradientTextView gradientTextView,
      LantaRenStrokeTextView vrStrokeTextView, View view6) {
    this.rootView = rootView;
    this.gradientTextView = gradientTextView;
    this.vrStrokeTextView = vrStrokeTextView;
    this.view6 = view6;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
