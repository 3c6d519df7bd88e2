/*
 * Holds the background fragment's root layout and its one image view, both handed in ready-made
 * through the constructor. getRoot gives back the root so the fragment can use it as its content.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the room background fragment (lantaren_fragment_background): the background image.
 */
public final class BackgroundFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  public BackgroundFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root passed to the constructor, typed as a plain View as ViewBinding
    // requires.
    return rootView;
  }
}
