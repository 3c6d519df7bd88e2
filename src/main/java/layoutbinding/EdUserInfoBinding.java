/*
 * Holds the root, the avatar container and the avatar image of the user-info edit screen. All
 * three are set by the constructor and fixed after that.
 */
package layoutbinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.RoundImageView;

/**
 * Binding of module_mine_ed_user_info (EdUserInfoActivity): the back button and the avatar.
 */
public final class EdUserInfoBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout avatarContainer;
    public final RoundImageView avatarImage;

    /**
     * The rootView argument is stored as rootLayout, which getRoot returns.
     */
    public EdUserInfoBinding(ConstraintLayout rootView, FrameLayout avatarContainer, RoundImageView avatarImage) {
        this.rootLayout = rootView;
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
