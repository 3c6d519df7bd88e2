package itembinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The first-recharge header row of the wallet price grid (lantaren_item_recharge_extra_image): its
 * root and background.
 */
public final class VoiceroomItemRechargeExtraImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View background;

  public VoiceroomItemRechargeExtraImageBinding(@NonNull ConstraintLayout rootView, @NonNull View background) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
