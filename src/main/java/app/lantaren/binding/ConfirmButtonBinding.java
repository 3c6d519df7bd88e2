/*
 * Groups an already built ConstraintLayout root with its ConfirmGradientTextView, so callers reach
 * both through one object and get the root from getRoot.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmGradientTextView;

public final class ConfirmButtonBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ConfirmGradientTextView confirmButton;

  /**
   * Stores both references as given, with no null checks; the fields are final, so the pair stays
   * fixed for the binding's life.
   */
  public ConfirmButtonBinding(ConstraintLayout rootLayout,
      ConfirmGradientTextView confirmButton) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
