/*
 * Wraps a FrameLayout root holding an icon ImageView and a GradientShadowTextView, all supplied by
 * the caller. getRoot returns the FrameLayout, and the two child views are exposed as fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientShadowTextView;

public final class GradientButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final GradientShadowTextView buttonText;

  public GradientButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull GradientShadowTextView buttonText) {
    this.rootView = rootView;
    this.icon = icon;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
