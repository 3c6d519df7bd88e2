/*
 * Holds an input field's views under a ConstraintLayout root: a divider, an inner container, the
 * EditText, two GradientTextViews for title and hint, and a counter TextView.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;

public final class InputBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final View divider;

  public final ConstraintLayout container;

  public final EditText editText;

  public final GradientTextView titleText;

  public final GradientTextView hintText;

  public final TextView counterText;

  /**
   * titleText and hintText share the GradientTextView type, so only argument order tells them
   * apart. divider is a plain View and accepts any view.
   */
  public InputBinding(ConstraintLayout root, View divider, ConstraintLayout container,
      EditText editText, GradientTextView titleText, GradientTextView hintText,
      TextView counterText) {
    this.root = root;
    this.divider = divider;
    this.container = container;
    this.editText = editText;
    this.titleText = titleText;
    this.hintText = hintText;
    this.counterText = counterText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
