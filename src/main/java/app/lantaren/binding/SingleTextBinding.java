/*
 * Holds one TextView and its ConstraintLayout root; the constructor stores both as given and
 * getRoot returns the root for attaching the layout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView textView;

    public SingleTextBinding(ConstraintLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
