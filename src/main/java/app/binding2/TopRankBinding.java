/*
 * Holds a single TextView under a ConstraintLayout root, both supplied by the creator. getRoot
 * returns the root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TopRankBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;

    public TopRankBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
