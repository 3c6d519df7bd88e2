/*
 * Binds one conversation row under a ConstraintLayout root: an avatar, an unread count, a
 * nickname, a time and a content text. There is only bind, so the row must already be inflated by
 * the caller. bind checks the five ids in order and returns a binding only when all exist,
 * throwing with the first missing id's name otherwise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ChatItemConversationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView avatarView;
    public final TextView unreadCountView;
    public final TextView nicknameView;
    public final TextView timeView;
    public final TextView contentView;

    public ChatItemConversationBinding(ConstraintLayout rootView, ImageView avatarView, TextView unreadCountView, TextView nicknameView, TextView timeView, TextView contentView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.unreadCountView = unreadCountView;
        this.nicknameView = nicknameView;
        this.timeView = timeView;
        this.contentView = contentView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the row's own root, since it is both searched for the ids and cast to
     * ConstraintLayout on success.
     */
    public static ChatItemConversationBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it names the view that was not
            // found.
            id = R.id.iv_avatar;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.tv_unread_count;
            TextView unreadCountView = ViewBindings.findChildViewById(rootView, id);
            if (unreadCountView == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
            if (nicknameView == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }
            // tv_content is checked last, so it is reported only when the four earlier ids were
            // all found.
            id = R.id.tv_content;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // The four TextViews are passed in constructor order; a mix-up here would still
            // compile because they share a type.
            return new ChatItemConversationBinding((ConstraintLayout) rootView, avatarView, unreadCountView, nicknameView, timeView, contentView);
        }
        // Reached only through a break; the message carries the full resource name of the missing
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
