package app.lantaren.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.lantaren.ui.view.LuckyTreasureWinnerTextView;

/**
 * Only the root and the avatar can be reached from this binding, and abvqxjzf returns the
 * LinearLayout root.
 */
public final class AvatarItemBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatImageView avatarView;

    // The two winner text views are accepted but not kept
    public AvatarItemBinding(final LinearLayout rootView,
            final AppCompatImageView avatarView,
            final LuckyTreasureWinnerTextView rankText,
            final LuckyTreasureWinnerTextView onlineText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
