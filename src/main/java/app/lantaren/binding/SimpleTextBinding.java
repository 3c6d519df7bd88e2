/*
 * Holds a ConstraintLayout root and one TextView child, both supplied by the caller; text goes
 * into contentText, while getRoot returns the root for attaching.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleTextBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView contentText;

    public SimpleTextBinding(final ConstraintLayout rootView, final TextView contentText) {
        this.rootView = rootView;
        this.contentText = contentText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
