package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.binding.ActivityChatSearchBinding;

/**
 * Wraps a nested ActivityChatSearchBinding as content. getRoot returns the outer ConstraintLayout,
 * not content's root.
 */
public final class FrameBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ActivityChatSearchBinding content;

  public FrameBinding(ConstraintLayout rootView, FrameLayout container,
      ActivityChatSearchBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
