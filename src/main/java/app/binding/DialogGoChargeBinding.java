/*
 * Holds the go-charge prompt's root and its two buttons in final fields set by the constructor,
 * and getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmGradientTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

/**
 * The go-charge prompt (dialog_go_charge): its cancel and confirm buttons.
 */
public final class DialogGoChargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Cancel uses the selector gradient type and confirm uses the plain gradient type, so the two
   * button parameters cannot be passed in swapped order.
   */
  @NonNull
  public final ConfirmSelectorGradientTV tvCancel;

  @NonNull
  public final ConfirmGradientTextView tvConfirm;

  public DialogGoChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ConfirmSelectorGradientTV tvCancel,
      @NonNull ConfirmGradientTextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
