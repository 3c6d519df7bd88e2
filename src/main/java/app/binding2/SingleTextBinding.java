/*
 * Pairs a ConstraintLayout root, returned by getRoot, with one TextView; both come from the
 * caller, and nothing is inflated or looked up here.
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
public final class SingleTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView textView;

    public SingleTextBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;

    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
