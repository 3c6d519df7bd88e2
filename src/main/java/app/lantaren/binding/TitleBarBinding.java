/*
 * Wraps a title bar with one title text under a ConstraintLayout root. The constructor stores both
 * unchecked, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tvTitle;

    public TitleBarBinding(ConstraintLayout rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
