/*
 * Wraps a ConstraintLayout root together with a FrameLayout and a TextView that the caller has
 * already found. getRoot returns that root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;
    public final TextView textView;

    public FrameTextBinding(ConstraintLayout rootView, FrameLayout frameLayout, TextView textView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
