/*
 * Ties the outer root of one frame layout to the binding of its embedded nameplate content.
 * Callers reach the inner views through nameplateContent's own fields, while attaching the whole
 * frame works through this binding's root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import itembinding.NameplateContentBinding;

/**
 * Wraps a nested NameplateContentBinding as nameplateContent. getRoot returns the outer ConstraintLayout,
 * not content's root.
 */
public final class FrameBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final NameplateContentBinding nameplateContent;

  public FrameBinding(ConstraintLayout rootView, FrameLayout container,
      NameplateContentBinding nameplateContent) {
    this.rootView = rootView;
    this.nameplateContent = nameplateContent;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
