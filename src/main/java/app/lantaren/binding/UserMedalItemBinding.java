/*
 * Binds one medal list row: avatar and frame images, a badge, a medal view, an icon and four texts
 * (count, level, nickname, description) under a ConstraintLayout root. Only the constructor and
 * getRoot are provided, so the views must be found elsewhere before the binding is built.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.LantaRenUserMedalView;

import androidx.viewbinding.ViewBinding;

public final class UserMedalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarFrame;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LantaRenUserMedalView medalView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final MarqueeTextView nicknameText;

  /**
   * Parameter order differs from field order: medalView comes before icon, levelText before
   * nicknameText, and descText is last. The first three ImageView parameters are adjacent, and
   * countText and levelText are both TextViews, so swapping any of them compiles but binds the
   * wrong view.
   */
  public UserMedalItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarFrame, @NonNull ImageView badge,
      @NonNull LantaRenUserMedalView medalView, @NonNull ImageView icon,
      @NonNull TextView countText, @NonNull TextView levelText,
      @NonNull MarqueeTextView nicknameText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.badge = badge;
    this.icon = icon;
    this.medalView = medalView;
    this.countText = countText;
    this.descText = descText;
    this.levelText = levelText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
