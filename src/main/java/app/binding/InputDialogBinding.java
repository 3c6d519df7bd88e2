/*
 * Holds a dialog layout's ConstraintLayout root with one EditText and three TextViews, all passed
 * in by the caller and exposed as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView hintText;

  /**
   * Unlike the field order, rootView comes last here, after the EditText and the three TextViews,
   * so positional calls must pass the root at the end.
   */
  public InputDialogBinding(@NonNull EditText inputText, @NonNull TextView leftText,
      @NonNull TextView rightText, @NonNull TextView hintText, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
