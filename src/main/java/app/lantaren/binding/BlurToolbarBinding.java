/*
 * Groups a toolbar's views, a BlurView and three ImageButtons on a ConstraintLayout root, into
 * final fields set once by the caller.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurView;

public final class BlurToolbarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final BlurView blurView;

    public final ImageButton closeButton;

    public final ImageButton shareButton;

    public final ImageButton moreButton;

    /**
     * Buttons are matched by position: btnClose, btnShare and btnMore go to closeButton,
     * shareButton and moreButton, in that order.
     */
    public BlurToolbarBinding(
            ConstraintLayout rootView,
            BlurView blurView,
            ImageButton btnClose,
            ImageButton btnShare,
            ImageButton btnMore) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.closeButton = btnClose;
        this.shareButton = btnShare;
        this.moreButton = btnMore;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
