/*
 * References a ConstraintLayout root, top and bottom divider views, an inner ConstraintLayout and
 * three icons. getRoot returns the outer root, not innerLayout, so callers attaching the view must
 * use root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View topDivider;
    /**
     * innerLayout has the same type as root, so only the constructor order decides which is which.
     */
    public final ConstraintLayout innerLayout;
    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final View bottomDivider;

    public IconRowBinding(ConstraintLayout root, View topDivider, ConstraintLayout innerLayout, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, View bottomDivider) {
        this.root = root;
        this.topDivider = topDivider;
        this.innerLayout = innerLayout;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
