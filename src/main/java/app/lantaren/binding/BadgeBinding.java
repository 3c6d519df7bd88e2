/*
 * Holds the ConstraintLayout root of a badge layout together with a FrameLayout, an ImageView and
 * a TextView, so callers reach them as fields. The constructor only stores the given references,
 * and getRoot hands back the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BadgeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frameContainer;
    public final ImageView badgeIcon;
    public final TextView badgeLabel;

    /**
     * No argument is checked for null; each reference is kept exactly as passed.
     */
    public BadgeBinding(ConstraintLayout root, FrameLayout frameContainer,
            ImageView badgeIcon, TextView badgeLabel) {
        this.root = root;
        this.frameContainer = frameContainer;
        this.badgeIcon = badgeIcon;
        this.badgeLabel = badgeLabel;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
