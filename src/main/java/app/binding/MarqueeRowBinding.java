/*
 * Holds a ConstraintLayout row with an icon ImageView and a MarqueeTextView, stored as given by
 * the constructor; getRoot returns the row root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class MarqueeRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MarqueeTextView marquee;

  /**
   * No view is looked up or checked here, so the caller decides which icon and marquee belong to
   * this row.
   */
  public MarqueeRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull MarqueeTextView marquee) {
    this.rootView = rootView;
    this.icon = icon;
    this.marquee = marquee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
