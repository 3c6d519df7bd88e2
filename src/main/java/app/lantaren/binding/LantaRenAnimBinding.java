/*
 * Holds the two views of an animation layout, an AspectRatioConstraintLayout root and the
 * VapAnimView inside it, and returns the root from getRoot so it can be attached whole.
 */
package app.lantaren.binding;

import android.view.View;

import com.example.common.widget.constraintLayout.AspectRatioConstraintLayout;
import com.example.common.widget.vap.VapAnimView;

public final class LantaRenAnimBinding implements androidx.viewbinding.ViewBinding {
  public final AspectRatioConstraintLayout rootLayout;
  public final VapAnimView animView;

  public LantaRenAnimBinding(final AspectRatioConstraintLayout rootLayout,
      final VapAnimView animView) {
    this.rootLayout = rootLayout;
    this.animView = animView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
