package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.lantaren.ui.view.LuckyTreasureWinnerTextView;

/**
 * Fields are final and set only once, in a constructor; nothing checks the views for null.
 * Only the root and the avatar can be reached from this binding, and abvqxjzf returns the
 * LinearLayout root.
 */
public final class AvatarItemBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final ImageView avatar;
    public final LinearLayout rootView;
    public final AppCompatImageView avatarView;

    public AvatarItemBinding(LinearLayout root, ImageView avatar) {
        this.root = root;
        this.avatar = avatar;
        this.rootView = root;
        this.avatarView = null;
    }

    // The two winner text views are accepted but not kept
    public AvatarItemBinding(final LinearLayout rootView,
            final AppCompatImageView avatarView,
            final LuckyTreasureWinnerTextView rankText,
            final LuckyTreasureWinnerTextView onlineText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.root = rootView;
        this.avatar = avatarView;
    }

    // Returns the root view of this binding.
    @Override
    public final View getRoot() {
        return root;
    }
}
