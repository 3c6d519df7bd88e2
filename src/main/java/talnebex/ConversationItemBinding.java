/*
 * Finds six required child views of an already inflated row layout and wraps them with its
 * ConstraintLayout root. bind walks the ids in a fixed order inside a labeled block. The first
 * null lookup breaks out to code that throws with that view's resource name, so only a complete
 * layout yields a binding.
 */
package talnebex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.emicaluclator.loancalculations.R;
import com.example.common.widget.MarqueeTextView;

public final class ConversationItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView avatarView;

  public final TextView contentView;

  public final MarqueeTextView nicknameView;

  public final ImageView statusView;

  public final TextView timeView;

  public final TextView unreadCountView;

  /**
   * The constructor takes avatar, status, content, time, unread count, root, nickname, which
   * differs from field order. It has two ImageView and three TextView parameters, so a swapped
   * call still compiles.
   */
  public ConversationItemBinding(ImageView avatarView, ImageView statusView,
      TextView contentView, TextView timeView,
      TextView unreadCountView, ConstraintLayout rootView,
      MarqueeTextView nicknameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.statusView = statusView;
    this.contentView = contentView;
    this.nicknameView = nicknameView;
    this.timeView = timeView;
    this.unreadCountView = unreadCountView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ConversationItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break missingId leaves the block with id still set to the failed lookup, skipping the
    // return at its end.
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The cast comes after the avatar and status lookups. A root that is not a ConstraintLayout
      // therefore still gets the missing-view exception if either of those is absent, and a
      // ClassCastException here otherwise.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      MarqueeTextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView unreadCountView = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountView == null) {
        break missingId;
      }

      return new ConversationItemBinding(avatarView, statusView, contentView, timeView,
          unreadCountView, rootView0, nicknameView);
    }
    // Reached only through a break. For example, a row lacking tv_time ends here with id equal to
    // R.id.tv_time, and the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
