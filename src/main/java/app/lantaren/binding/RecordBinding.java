/*
 * Holds typed references to a layout with three images, two marquee text views, a list and a plain
 * text view under a ConstraintLayout root. The constructor stores each of them once in a final
 * field, so callers reach every child through this object.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class RecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivAvatarBlue;

  public final ImageView ivAvatarRed;

  public final ImageView ivClose;

  public final RecyclerView recyclerView;

  public final MarqueeTextView tvNameBlue;

  public final MarqueeTextView tvNameRed;

  public final TextView tvPropose;

  /**
   * ivAvatarBlue, ivAvatarRed and ivClose are all ImageView, and tvNameBlue and tvNameRed are both
   * MarqueeTextView, so swapping neighbours compiles. tvPropose is a plain TextView here.
   */
  public RecordBinding(ConstraintLayout rootView, ImageView ivAvatarBlue, ImageView ivAvatarRed,
      ImageView ivClose, RecyclerView recyclerView, MarqueeTextView tvNameBlue,
      MarqueeTextView tvNameRed, TextView tvPropose) {
    this.rootView = rootView;
    this.ivAvatarBlue = ivAvatarBlue;
    this.ivAvatarRed = ivAvatarRed;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvNameBlue = tvNameBlue;
    this.tvNameRed = tvNameRed;
    this.tvPropose = tvPropose;
  }

  /**
   * Returns the ConstraintLayout passed first to the constructor, not the RecyclerView or any
   * other child.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

}
