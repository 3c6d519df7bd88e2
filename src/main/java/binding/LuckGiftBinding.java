/*
 * Holds the lucky-bag gift cell's views: the outer root, an inner view, a nested ConstraintLayout
 * and an SVGA animation view, all set once by the constructor. getRoot returns the outer root as
 * the cell's view.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.SVGAImageView2;

/**
 * Views of the lucky-bag gift cell (lantaren_item_luck_gift): the selection background, the
 * clickable layout and the animation.
 */
public final class LuckGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View innerLayout;

  /**
   * This layout is distinct from rootView even though both are ConstraintLayouts. The constructor
   * takes rootView first and rootLayout third, so swapping them compiles silently.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SVGAImageView2 svgaImage;

  public LuckGiftBinding(@NonNull ConstraintLayout rootView, @NonNull View innerLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull SVGAImageView2 svgaImage) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.rootLayout = rootLayout;
    this.svgaImage = svgaImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
