/*
 * Holds the in-game tips dialog's root and its two buttons, set once by the constructor. getRoot
 * returns the root for the dialog's content.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmGradientTextView;

/**
 * Views of the in-game tips dialog (dialog_in_game): the confirm and cancel buttons.
 */
public final class VoiceRoomInGameTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is typed as ConfirmGradientTextView rather than TextView, so only that widget fits
   * this parameter. By contrast, btnCancel is a plain TextView.
   */
  @NonNull
  public final ConfirmGradientTextView btnConfirm;

  @NonNull
  public final TextView btnCancel;

  public VoiceRoomInGameTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfirmGradientTextView btnConfirm, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
