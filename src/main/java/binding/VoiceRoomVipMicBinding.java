/*
 * Holds the VIP mic layout's root, blur view and container, and can build itself from an inflated
 * root through bind. bind looks up the two children in turn and stops at the first one missing,
 * naming it in a NullPointerException.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Views of the 30-seat (VIP) mic layout (lantaren_fragment_vip_mic_layout): the blur behind it and
 * the container holding the seat fragment, the mic animations and the overflow avatars.
 */
public final class VoiceRoomVipMicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ConstraintLayout container;

  public VoiceRoomVipMicBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomVipMicBinding bind(@NonNull View rootView) {
    // id always holds the ID last looked up, so the error below names the view that was actually
    // missing.
    int id = R.id.blur_view;
    BlurView blurView = ViewBindings.findChildViewById(rootView, id);
    if (blurView != null) {
      // For example, if blur_view is found but container is not, id is now R.id.container and the
      // message ends with that resource name.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
        // The root itself must be a ConstraintLayout. Any other root type fails this cast with a
        // ClassCastException instead of the missing-view error.
        return new VoiceRoomVipMicBinding((ConstraintLayout) rootView, blurView, container);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
