/*
 * Holds typed references to a layout with a nested ConstraintLayout, a plain View and six text
 * views under a ConstraintLayout root. The constructor stores each of them once in a final field.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LabelGroupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clLayout;

  public final View view;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  /**
   * textView1 to textView6 are all TextView, and rootView and clLayout are both ConstraintLayout,
   * so passing one of them in the wrong position compiles without notice.
   */
  public LabelGroupBinding(ConstraintLayout rootView, ConstraintLayout clLayout, View view,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.view = view;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
