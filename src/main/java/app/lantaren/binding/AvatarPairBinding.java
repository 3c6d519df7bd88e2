/*
 * Holds a ConstraintLayout root and two AvatarFrameView children; the constructor only stores the
 * references it is given, and getRoot returns the root so the binding works wherever a ViewBinding
 * is expected.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.AvatarFrameView;

public final class AvatarPairBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AvatarFrameView avatarFrame1;
    public final AvatarFrameView avatarFrame2;

    public AvatarPairBinding(ConstraintLayout root, AvatarFrameView avatarFrame1, AvatarFrameView avatarFrame2) {
        this.root = root;
        this.avatarFrame1 = avatarFrame1;
        this.avatarFrame2 = avatarFrame2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
