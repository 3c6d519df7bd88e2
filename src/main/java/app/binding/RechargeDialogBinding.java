/*
 * Keeps the recharge dialog's views in final fields set once by the constructor, and getRoot hands
 * back the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the game recharge dialog (dialog_recharge): loading bar, coin balance, the
 * insufficient-balance line and the price grid.
 */
public final class RechargeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvInsufficientBalance;

  /**
   * This field holds a RecyclerView, not a TextView, so any list setup for the price grid goes
   * through it.
   */
  @NonNull
  public final RecyclerView tvRecharge;

  /**
   * tvCoin and tvInsufficientBalance are adjacent TextView parameters, so swapping them compiles
   * but shows the balance in the wrong view.
   */
  public RechargeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCoin, @NonNull TextView tvInsufficientBalance, @NonNull RecyclerView tvRecharge) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCoin = tvCoin;
    this.tvInsufficientBalance = tvInsufficientBalance;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
