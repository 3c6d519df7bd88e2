/*
 * Holds references to an already inflated banner layout. The views are a ConstraintLayout root, a
 * background image, an icon image, an SVGAImageView2 and a text view, all handed in through the
 * constructor. getRoot returns the root, and nothing is inflated or looked up here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.SVGAImageView2;

public final class AnimatedBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SVGAImageView2 animView;

  @NonNull
  public final TextView textView;

  /**
   * Each argument is stored as given; nothing checks that the views actually sit under rootView.
   */
  public AnimatedBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView iconImage, @NonNull SVGAImageView2 animView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.iconImage = iconImage;
    this.animView = animView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
