/*
 * Bundles the CP release dialog's root layout with both avatar images and the agree and cancel
 * texts. The constructor fixes all five references, and getRoot returns the root for use as the
 * dialog's content.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the CP release dialog (lantaren_dialog_cp_release): both avatars and the two buttons.
 */
public final class CpReleaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView targetAvatar;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView cancel;

  /**
   * Arguments are taken in field order. The two ImageView parameters share a type, and so do the
   * two TextView parameters. Swapping avatar and targetAvatar, or agree and cancel, still compiles
   * but binds the wrong view.
   */
  public CpReleaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView targetAvatar, @NonNull TextView agree, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.targetAvatar = targetAvatar;
    this.agree = agree;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
