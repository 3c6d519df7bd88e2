package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmGradientTextView;

/**
 * Holds the views of the tip dialog layout, as found by BaseTipDialog: the root, which also serves
 * as the container, the close icon, the two cancel texts, the confirm button, the message and the
 * tips line.
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancel2;

  @NonNull
  public final ConfirmGradientTextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTips;

  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView ivClose, @NonNull TextView tvCancel, @NonNull TextView tvCancel2,
      @NonNull ConfirmGradientTextView tvConfirm, @NonNull TextView tvMessage,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvCancel2 = tvCancel2;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
