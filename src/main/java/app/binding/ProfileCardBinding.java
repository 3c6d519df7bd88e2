/*
 * Collects the ten views of a profile card layout into final fields set by one constructor. Among
 * them are a CircleImageView avatar, a nested ConstraintLayout, a RecyclerView, four TextViews and
 * a plain View. Nothing is inflated or looked up here, and getRoot returns the outer
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  /**
   * A second ConstraintLayout, distinct from rootView; getRoot never returns this one.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View divider;

  /**
   * rootView and container share a type, so swapping them still compiles; only argument position
   * tells them apart.
   */
  public ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatarView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView nameText, @NonNull TextView descText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.container = container;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.descText = descText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
