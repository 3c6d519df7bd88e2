/*
 * Keeps references to a game-match error screen's views: a nested ConstraintLayout, a cover image
 * and a cancel text, all under a root ConstraintLayout that getRoot returns.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ModuleMainFragmentGameMatchErrorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clGameMatchCreateRoom;
    public final ImageView ivMatchGameErrorCover;
    public final TextView tvGameMatchCancel;

    /**
     * Stores the four views unchecked; rootView and clGameMatchCreateRoom share a type, so passing
     * them in the wrong order still compiles.
     */
    public ModuleMainFragmentGameMatchErrorBinding(ConstraintLayout rootView, ConstraintLayout clGameMatchCreateRoom, ImageView ivMatchGameErrorCover, TextView tvGameMatchCancel) {
        this.rootView = rootView;
        this.clGameMatchCreateRoom = clGameMatchCreateRoom;
        this.ivMatchGameErrorCover = ivMatchGameErrorCover;
        this.tvGameMatchCancel = tvGameMatchCancel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
