/*
 * Holds direct references to one layout's views: a ConstraintLayout root, a background ImageView
 * and a RoundImageView avatar, all passed to the constructor and exposed as final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.RoundImageView;

public final class AvatarBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final ImageView background;

  public final RoundImageView avatar;

  public AvatarBinding(ConstraintLayout root, ImageView background, RoundImageView avatar) {
    this.root = root;
    this.background = background;
    this.avatar = avatar;
  }

  /**
   * Returns the root given to the constructor, so a caller that adds this view shows the whole
   * layout.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
