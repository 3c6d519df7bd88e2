/*
 * Bundles the views of a card layout under a ConstraintLayout root: header and body containers,
 * four ImageViews, a caption, a MarqueeTextView and a VapAnimView. The constructor stores each
 * argument in a final field without checks, so a null passed in stays null and fails only when
 * that field is used.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.vap.VapAnimView;

public final class CardBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout header;

  public final ConstraintLayout body;

  public final ImageView icon;

  public final ImageView image;

  public final ImageView overlay;

  public final ImageView corner;

  public final TextView caption;

  public final MarqueeTextView marquee;

  public final VapAnimView vapAnim;

  /**
   * Arguments map one to one, in order, onto the fields. Several share a type, such as the four
   * ImageViews, so a swapped pair still compiles but binds the wrong view.
   */
  public CardBinding(ConstraintLayout root, ConstraintLayout header, ConstraintLayout body,
      ImageView icon, ImageView image, ImageView overlay, ImageView corner, TextView caption,
      MarqueeTextView marquee, VapAnimView vapAnim) {
    this.root = root;
    this.header = header;
    this.body = body;
    this.icon = icon;
    this.image = image;
    this.overlay = overlay;
    this.corner = corner;
    this.caption = caption;
    this.marquee = marquee;
    this.vapAnim = vapAnim;
  }

  /**
   * Returns the root ConstraintLayout as a plain View, as ViewBinding requires.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
