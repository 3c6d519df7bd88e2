/*
 * Binds a ConstraintLayout root holding a title TextView and a subtitle TextView, so callers can
 * set both texts without ID lookups; getRoot returns the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    /**
     * tvTitle and tvSubtitle share a type, so argument order alone decides which is which.
     */
    public DualTextBinding(
            ConstraintLayout rootView,
            TextView tvTitle,
            TextView tvSubtitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
