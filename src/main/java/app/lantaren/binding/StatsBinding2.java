package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class StatsBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView textView16;

  public final TextView textView21;

  public final TextView textView22;

  public final TextView textView23;

  public final TextView textView24;

  public final TextView textView25;

  /**
   * Six TextView arguments in a row, with numbering that jumps from 16 to 21. Any swap among them
   * compiles, so pass them in exactly this order.
   */
  public StatsBinding2(ConstraintLayout rootView, TextView textView16, TextView textView21,
      TextView textView22, TextView textView23, TextView textView24, TextView textView25) {
    this.rootView = rootView;
    this.textView16 = textView16;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
