/*
 * Holds typed references to six TextViews under a ConstraintLayout root. The constructor passes
 * each of them in once and keeps it in a final field, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class StatsBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  /**
   * All six text parameters share the TextView type, so only their position tells textOne from
   * textSix.
   */
  public StatsBinding2(ConstraintLayout rootView, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, TextView textFive, TextView textSix) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
