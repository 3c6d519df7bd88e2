/*
 * Holds six TextViews under a ConstraintLayout root and returns that root from getRoot; each field
 * is final and set once by the constructor.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LantaRenStatsBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView countText;
  public final TextView valueText;
  public final TextView timeText;
  public final TextView statusText;

  /**
   * All six text parameters share the TextView type, so only their position ties each to its
   * field: the second goes to titleText and the seventh to statusText.
   */
  public LantaRenStatsBinding(final ConstraintLayout rootLayout, final TextView titleText,
      final TextView subtitleText, final TextView countText, final TextView valueText,
      final TextView timeText, final TextView statusText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.valueText = valueText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
