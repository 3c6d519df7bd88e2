package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import talnebex.VoiceDialogBinding;

/**
 * Views of the BD withdraw screen (activity_bdwithdraw), under the names BDWithdrawActivity reads.
 */
public final class ActivityBdwithdrawBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The withdraw button. */
  @NonNull
  public final TextView headerText;

  /** The amount input. */
  @NonNull
  public final EditText searchEdit;

  /** The included title bar. */
  @NonNull
  public final VoiceDialogBinding inputInclude;

  /** The exchange-rate rule. */
  @NonNull
  public final TextView okText;

  /** The minimum-amount rule. */
  @NonNull
  public final TextView cancelText;

  /** The multiple rule. */
  @NonNull
  public final TextView tipText;

  /** The diamond balance. */
  @NonNull
  public final TextView priceText;

  /** The selected settle channel and account. */
  @NonNull
  public final TextView unitText;

  /** The bank account selector. */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View withdrawInputBg;

  @NonNull
  public final View withdrawableBg;

  @NonNull
  public final View lantarenView12;

  public ActivityBdwithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
      @NonNull EditText searchEdit, @NonNull VoiceDialogBinding inputInclude,
      @NonNull TextView okText, @NonNull TextView cancelText, @NonNull TextView tipText,
      @NonNull TextView priceText, @NonNull TextView unitText, @NonNull View lineOne,
      @NonNull View withdrawInputBg, @NonNull View withdrawableBg, @NonNull View lantarenView12) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.searchEdit = searchEdit;
    this.inputInclude = inputInclude;
    this.okText = okText;
    this.cancelText = cancelText;
    this.tipText = tipText;
    this.priceText = priceText;
    this.unitText = unitText;
    this.lineOne = lineOne;
    this.withdrawInputBg = withdrawInputBg;
    this.withdrawableBg = withdrawableBg;
    this.lantarenView12 = lantarenView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
