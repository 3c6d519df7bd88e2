/*
 * Keeps three views of a framed layout: a ConstraintLayout root, a CustomRadiusFrameLayout content
 * frame and a plain FrameLayout shadow frame.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lantaren.widgets.CustomRadiusFrameLayout;

public final class LantaRenFrameBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final CustomRadiusFrameLayout contentFrame;
  public final FrameLayout shadowFrame;

  /**
   * The caller passes in views it has already found; nothing here looks them up or checks them for
   * null.
   */
  public LantaRenFrameBinding(final ConstraintLayout rootLayout,
      final CustomRadiusFrameLayout contentFrame, final FrameLayout shadowFrame) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.shadowFrame = shadowFrame;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
