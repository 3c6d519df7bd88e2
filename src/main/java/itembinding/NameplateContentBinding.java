/*
 * Wraps an inflated nameplate frame. bind looks up the image and the gradient-shadow text by ID
 * and builds the binding, or throws when either child is absent. getRoot returns the frame that
 * bind was given.
 */
package itembinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientShadowTextView;

/**
 * Views of a nameplate (the nameplate_content frame): its image and the text drawn over it.
 */
public final class NameplateContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivNameplate;

  @NonNull
  public final GradientShadowTextView tvNameplate;

  public NameplateContentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNameplate,
      @NonNull GradientShadowTextView tvNameplate) {
    this.rootView = rootView;
    this.ivNameplate = ivNameplate;
    this.tvNameplate = tvNameplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameplateContentBinding bind(@NonNull View rootView) {
    // id always holds the last ID searched for, so the failure below names the view that is
    // missing. If iv_nameplate is found but tv_nameplate is not, id is tv_nameplate by then.
    int id = R.id.iv_nameplate;
    ImageView ivNameplate = ViewBindings.findChildViewById(rootView, id);
    if (ivNameplate != null) {
      id = R.id.tv_nameplate;
      GradientShadowTextView tvNameplate = ViewBindings.findChildViewById(rootView, id);
      if (tvNameplate != null) {
        // The root is cast to FrameLayout, so a root of any other type fails here with a
        // ClassCastException.
        return new NameplateContentBinding((FrameLayout) rootView, ivNameplate, tvNameplate);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
