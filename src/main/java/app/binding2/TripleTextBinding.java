/*
 * Holds three TextViews, tvOne, tvTwo and tvThree, under a ConstraintLayout root that getRoot
 * returns.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 文本
 *
 */
public final class TripleTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView tvOne;

    public final TextView tvTwo;

    public final TextView tvThree;

    /**
     * All three texts share one type, so they are bound purely by argument position; the caller's
     * order decides which view each field holds.
     */
    public TripleTextBinding(ConstraintLayout rootView, TextView tvOne,
                              TextView tvTwo, TextView tvThree) {
        this.rootView = rootView;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;

    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
