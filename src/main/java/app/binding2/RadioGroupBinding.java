/*
 * Holds a radio-button screen's views: a ConstraintLayout root, a nested TitleBarBinding kept in
 * panel, twelve radio buttons and a RadioGroup. getRoot returns only the outer root; the nested
 * binding's views are reached through panel.
 */
package app.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding;

/**
 * rg
 *
 */
public final class RadioGroupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TitleBarBinding panel;

  public final RadioButton rb0;

  public final RadioButton rb1;

  public final RadioButton rb10;

  public final RadioButton rb11;

  public final RadioButton rb2;

  public final RadioButton rb3;

  public final RadioButton rb4;

  public final RadioButton rb5;

  public final RadioButton rb6;

  public final RadioButton rb7;

  public final RadioButton rb8;

  public final RadioButton rb9;

  public final RadioGroup rg;

  /**
   * Buttons are taken in name-sorted order rb0, rb1, rb10, rb11, rb2 through rb9, not numeric
   * order; since all share one type, a caller passing them numerically would compile and put the
   * rb2 view into rb10.
   */
  public RadioGroupBinding(ConstraintLayout rootView, TitleBarBinding panel,
      RadioButton rb0, RadioButton rb1, RadioButton rb10,
      RadioButton rb11, RadioButton rb2,
      RadioButton rb3, RadioButton rb4, RadioButton rb5,
      RadioButton rb6, RadioButton rb7, RadioButton rb8,
      RadioButton rb9, RadioGroup rg) {
    this.rootView = rootView;
    this.panel = panel;
    this.rb0 = rb0;
    this.rb1 = rb1;
    this.rb10 = rb10;
    this.rb11 = rb11;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.rb8 = rb8;
    this.rb9 = rb9;
    this.rg = rg;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
