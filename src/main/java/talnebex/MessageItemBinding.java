/*
 * Holds a row's ConstraintLayout root, a CircleImageView avatar, three text views and a divider,
 * all supplied by whoever found them. getRoot returns the root.
 */
package talnebex;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CircleImageView avatar;

  public final TextView contentView;

  public final View divider;

  public final TextView nameView;

  public final TextView timeView;

  /**
   * Parameter order is name, time, content. All three are TextView, so a misordered call compiles
   * and binds the wrong views.
   */
  public MessageItemBinding(ConstraintLayout rootView, CircleImageView avatar,
      TextView nameView, TextView timeView, TextView contentView,
      View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameView = nameView;
    this.timeView = timeView;
    this.contentView = contentView;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
