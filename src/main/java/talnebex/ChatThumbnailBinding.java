package talnebex;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.RoundImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The picture or video thumbnail of a chat row (chat_message_thumbnail_view_holder): the picture,
 * the play icon laid over it, and the transfer progress with its inner icon.
 */
public final class ChatThumbnailBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  public final AppCompatImageView overlay;

  public final CircularProgressIndicator progress;

  public final AppCompatImageView progressIcon;

  public final RoundImageView thumbnail;

  // The picture again, under the name the sizing code reads it by.
  public final RoundImageView touchOutsideView;

  public ChatThumbnailBinding(ConstraintLayout rootView, AppCompatImageView overlay,
      CircularProgressIndicator progress, AppCompatImageView progressIcon, RoundImageView thumbnail,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.overlay = overlay;
    this.progress = progress;
    this.progressIcon = progressIcon;
    this.thumbnail = thumbnail;
    this.touchOutsideView = thumbnail;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
