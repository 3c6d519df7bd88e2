/*
 * Holds a ConstraintLayout root with a RadioGroup and two RadioButtons passed in by the caller;
 * getRoot returns the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioChoiceBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final RadioGroup groupView;

  public final RadioButton radioLeft;

  public final RadioButton radioRight;

  /**
   * radioLeft and radioRight share a type, so only their position in this call decides which is
   * which; this class does not check that they sit inside groupView.
   */
  public RadioChoiceBinding(ConstraintLayout rootLayout, RadioGroup groupView,
      RadioButton radioLeft, RadioButton radioRight) {
    this.rootLayout = rootLayout;
    this.groupView = groupView;
    this.radioLeft = radioLeft;
    this.radioRight = radioRight;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
