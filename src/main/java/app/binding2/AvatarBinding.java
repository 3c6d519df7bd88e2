/*
 * Binds one of two avatar layouts to typed fields: a FrameLayout container with a RoundImageView,
 * or a single AvatarView, each under a ConstraintLayout root. The constructor used decides which
 * fields are set and which stay null, so callers must know which form they hold before reading a
 * field.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.AvatarView;
import com.example.common.widget.RoundImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FrameLayout avatarContainer;

    public final RoundImageView avatarImage;

    /** The single-avatar layout: its root and avatar view (null for the container layout). */
    public final ConstraintLayout rootLayout;

    public final AvatarView avatar;

    public AvatarBinding(
            final ConstraintLayout rootView,
            final FrameLayout avatarContainer,
            final RoundImageView avatarImage) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
        this.rootLayout = null;
        this.avatar = null;
    }

    /**
     * Single-avatar form: the same root fills both rootView and rootLayout, so getRoot behaves the
     * same for either form.
     */
    public AvatarBinding(ConstraintLayout rootLayout, AvatarView avatar) {
        this.rootView = rootLayout;
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.avatarContainer = null;
        this.avatarImage = null;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
