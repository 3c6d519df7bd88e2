package talnebex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a media tile. All six references are final and stored without null checks.
 */
public final class MediaItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final View background;

    public final ImageView cover;

    public final ImageView playIcon;

    public final ImageView deleteIcon;

    public final TextView label;
    public MediaItemBinding(ConstraintLayout rootView,
                            View background,
                            ImageView cover,
                            ImageView playIcon,
                            ImageView deleteIcon,
                            TextView label) {
        this.root = rootView;
        this.background = background;
        this.cover = cover;
        this.playIcon = playIcon;
        this.deleteIcon = deleteIcon;
        this.label = label;
    }

    /**
     * Returns root. The background field is a separate view and is not the root.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
