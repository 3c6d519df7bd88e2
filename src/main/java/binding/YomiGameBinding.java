/*
 * Holds the Yomi game dialog's root, the FrameLayout container and a loading mask view, all set
 * once by the constructor. getRoot returns the root for the dialog's content.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the Yomi game dialog (lantaren_dialog_game_yomi): the web view container and the
 * loading mask.
 */
public final class YomiGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * This is a plain View, so any view type may be passed as the mask.
   */
  @NonNull
  public final View vGameLoadingMask;

  public YomiGameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull View vGameLoadingMask) {
    this.rootView = rootView;
    this.container = container;
    this.vGameLoadingMask = vGameLoadingMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
