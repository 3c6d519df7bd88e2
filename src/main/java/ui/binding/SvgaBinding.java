/*
 * Binds a ConstraintLayout that holds a cover image, a frame image and a PlayMp4SvgaResourceView
 * player. Two named getters return existing fields and store no state of their own.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.playresource.PlayMp4SvgaResourceView;

public final class SvgaBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final ImageView coverImage;

  public final ImageView frameImage;

  public final PlayMp4SvgaResourceView playerView;

  public SvgaBinding(ConstraintLayout root, ImageView coverImage, ImageView frameImage,
      PlayMp4SvgaResourceView playerView) {
    this.root = root;
    this.coverImage = coverImage;
    this.frameImage = frameImage;
    this.playerView = playerView;
  }

  /**
   * Returns the same object as the playerView field.
   */
  public PlayMp4SvgaResourceView getPlayResourceView() {
    return playerView;
  }

  /**
   * Returns frameImage, not coverImage, so code that reaches the image through this getter always
   * gets the frame image.
   */
  public ImageView getImageView() {
    return frameImage;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
