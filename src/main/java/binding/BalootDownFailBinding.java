/*
 * Groups the download-failed dialog's root layout with its two text views, all fixed once by the
 * constructor. Callers reach firstText and secondText directly through the public fields.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the Baloot download-failed dialog (dialog_baloot_down_fail): the cancel text and the
 * retry (commit) text.
 */
public final class BalootDownFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Stores the three views as given. Nothing is looked up or checked here, so callers must pass
   * views that are already inflated.
   */
  public BalootDownFailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
