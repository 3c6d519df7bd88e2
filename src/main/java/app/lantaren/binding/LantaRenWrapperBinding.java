/*
 * Pairs a ConstraintLayout root with a nested talnebex.VoiceDialogBinding. The inner layout's
 * views are reached through contentBinding, while getRoot returns only the outer root.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LantaRenWrapperBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final talnebex.VoiceDialogBinding contentBinding;

  public LantaRenWrapperBinding(final ConstraintLayout rootLayout,
      final talnebex.VoiceDialogBinding contentBinding) {
    this.rootLayout = rootLayout;
    this.contentBinding = contentBinding;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
