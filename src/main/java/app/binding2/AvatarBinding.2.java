package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.AvatarView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a single avatar view under a ConstraintLayout root. getRoot returns the root, never the
 * avatar.
 */
public final class AvatarBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final AvatarView avatar;

    public AvatarBinding(ConstraintLayout rootLayout, AvatarView avatar) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
